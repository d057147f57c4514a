package app.callbacks2

/**
 * Paddings in the order left, right, top, bottom, unlike Android's left, top, right, bottom.
 */
data class Paddings(val left: Int, val right: Int, val top: Int, val bottom: Int)
