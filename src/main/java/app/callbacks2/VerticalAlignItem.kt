/*
 * Pairs a vertical alignment option with a float y value.
 */
package app.callbacks2

data class VerticalAlignItem(val type: VerticalAlign, val y: Float)
