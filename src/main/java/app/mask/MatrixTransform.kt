package app.mask

/**
 * Affine transformation applied to points prior to drawing
 *
 * @param offsetX amount to shift the x coordinate
 * @param offsetY amount to shift the y coordinate
 * @param scaleX Factor to scale horizontal dimension of shape by
 * @param scaleY Factor to scale vertical dimension of shape by
 * @param rotation The amount to rotate the shape
 */
data class MatrixTransform (val offsetX: Float = 0f,
                            val offsetY: Float = 0f,
                            val scaleX: Float = 1f,
                            val scaleY: Float = 1f,
                            val rotation: Float = 0f)
