package app.reveal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters of a circular reveal animation.
 */
@Serializable
@SerialName("com.example.storymaker.utils.CircularRevealParams")
data class CircularParams(
    val fromX: Float = 0.5f,
    val fromY: Float = 0.5f,
    val startRadius: Float = 0.0f,
    val endRadius: Float = 1.0f,
    /**
     * Interpolation to use instead of the default one, if set.
     */
    val interpolation: EasingType? = null,
) : java.io.Serializable {
    override fun toString(): String =
        "CircularRevealParams(fromX=$fromX, fromY=$fromY, startRadius=$startRadius, endRadius=$endRadius, interpolation=$interpolation)"
}
