package app.shapes

import app.mask.CornerShape
import app.mask.MatrixTransform

/**
 * The same shape with its transform replaced.
 */
fun CornerShape.withTransform(transform: MatrixTransform): CornerShape = when (this) {
    is CornerShape.Oval -> copy(transform = transform)
    is CornerShape.RoundMax -> copy(transform = transform)
    is CornerShape.RoundMaxTop -> copy(transform = transform)
    is CornerShape.Heart -> copy(transform = transform)
    is CornerShape.RoundRect -> copy(transform = transform)
}
