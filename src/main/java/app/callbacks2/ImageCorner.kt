package app.callbacks2

/**
 * Internal representation of the image corner.
 */
internal enum class ImageCorner(val idx: Int) {
    /**
     * The idx values run from 0 to 3, counter-clockwise starting at the top left.
     */
    TOP_LEFT(0), BOTTOM_LEFT(1), BOTTOM_RIGHT(2), TOP_RIGHT(3)
}
