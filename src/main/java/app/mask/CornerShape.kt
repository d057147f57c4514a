/*
 * Sealed set of corner shapes, each of which may carry a MatrixTransform, so a when over
 * CornerShape can cover every variant, and the data classes compare by value.
 */
package app.mask

sealed class CornerShape {
    /**
     * Null means the shape has no transform, and every variant defaults it to null.
     */
    abstract val transform: MatrixTransform?

    data class Oval (override val transform: MatrixTransform? = null,
                     val dummy: Int = 0
                    ) : CornerShape ()

    data class RoundMax (override val transform: MatrixTransform? = null,
                         val morphFactor: Float = 1f,
                         val centerBias: Float = 0.5f
                        ) : CornerShape ()

    data class RoundMaxTop (override val transform: MatrixTransform? = null,
                            val dummy: Int = 0
                           ) : CornerShape ()

    data class Heart (override val transform: MatrixTransform? = null,
                      val dummy: Int = 0
                     ) : CornerShape ()


    /**
     * Each corner has its own radius, and all of them default to 0.
     */
    data class RoundRect (override val transform: MatrixTransform? = null,
                          val radiusTopRight: Float = 0f,
                          val radiusTopLeft: Float = 0f,
                          val radiusBottomRight: Float = 0f,
                          val radiusBottomLeft: Float = 0f) : CornerShape ()

}
