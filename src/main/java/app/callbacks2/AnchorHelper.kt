/*
 * Computes alignment anchors for one view: corners() yields the transformed corner points, span
 * reduces one axis to its minimum, midpoint and maximum, and each property pairs those three
 * values with the matching alignment kinds. Both properties recompute on every read, so they
 * follow the view's current transform.
 */
package app.callbacks2

import android.graphics.PointF
import app.utils.corners

/**
 * The alignment anchors of a view from the corners of its transformed bounds in the parent, so a
 * rotated or scaled view aligns by the box it really covers.
 */
class AnchorHelper(private val view: android.view.View) {
    /** The first, middle and last of the corners' coordinates along one axis. */
    private fun span(coordinate: (PointF) -> Float): List<Float> {
        val values = view.corners().map(coordinate)
        // With no corners both ends fall back to 0, giving three zero anchors.
        val min = values.minOrNull() ?: 0f
        val max = values.maxOrNull() ?: 0f
        // Corner xs 10, 30, 90, 70 give anchors 10, 50, 90.
        return listOf(min, (min + max) / 2, max)
    }

    val horizontalAlignAnchors: List<HorizontalAlignItem>
        get() = span { it.x }.zip(listOf(HorizontalAlign.LEFT, HorizontalAlign.CENTER_HORIZONTAL, HorizontalAlign.RIGHT)) { x, type ->
            HorizontalAlignItem(type, x)
        }

    val verticalAlignAnchors: List<VerticalAlignItem>
        get() = span { it.y }.zip(listOf(VerticalAlign.TOP, VerticalAlign.CENTER_VERTICAL, VerticalAlign.BOTTOM)) { y, type ->
            VerticalAlignItem(type, y)
        }
}
