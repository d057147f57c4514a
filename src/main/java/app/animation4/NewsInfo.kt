/*
 * Holds one news entry: an Int image, title, message and optional more-info link.
 */
package app.animation4

import java.io.Serializable

data class NewsInfo(val image: Int, val title: String, val message: String, val urlMoreInfo: String?) :
    Serializable
