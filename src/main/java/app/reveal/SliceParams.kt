/*
 * Holds a pivot y plus start and end x values for two parts, by default from 2.0 and -2.0 both to
 * 0.0.
 */
package app.reveal

import java.io.Serializable

/**
 * Parameters of a slice reveal animation.
 */
data class SliceParams(
    val pivotY: Float = 0.5f,

    val fromX1: Float = 2.0f, val fromX2: Float = -2.0f,
    val toX1: Float = 0.0f, val toX2: Float = 0.0f
) : Serializable {
    /**
     * Prints under the name SliceXRevealParams, not the class name.
     */
    override fun toString(): String =
        "SliceXRevealParams(pivotY=$pivotY, fromX1=$fromX1, fromX2=$fromX2, toX1=$toX1, toX2=$toX2)"
}
