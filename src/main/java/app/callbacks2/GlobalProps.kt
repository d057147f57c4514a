/*
 * Story-wide settings that can be serialized: optional frame and background colors, and an
 * animation duration in milliseconds.
 */
package app.callbacks2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.obnotra.storymaker.ui.GlobalProps")
data class GlobalProps(
    var frameColor: Int? = null,
    var bgColor: Int? = null,
    var bgColor2: Int? = null,
    var animationDuration: Long = 15000L
) : java.io.Serializable
