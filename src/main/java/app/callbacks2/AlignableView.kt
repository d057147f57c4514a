/*
 * Lets alignment code read a view's anchor coordinates without knowing its type; AnchorHelper
 * supplies same-named properties computed from the view's corners.
 */
package app.callbacks2

/**
 * A view that other views can be aligned to: the x of its left, centre and right and the y of its
 * top, centre and bottom, as it stands transformed in its parent.
 */
interface AlignableView {
    val horizontalAlignAnchors: List<HorizontalAlignItem>
    val verticalAlignAnchors: List<VerticalAlignItem>
}
