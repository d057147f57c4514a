/*
 * Pairs a horizontal alignment with an x coordinate.
 */
package app.callbacks2

data class HorizontalAlignItem(val type: HorizontalAlign, val x: Float)
