/*
 * Groups BackgroundInfo items under an Int name, optionally marked custom.
 */
package app.animation4

import java.io.Serializable

data class BackgroundPackInfo(val name: Int, val stikers: List<BackgroundInfo>, val custom: Boolean = false): Serializable
