package app.reveal

/**
 * Implementations may return null, which the nullable return type allows.
 */
interface InterpolationProvider {
    /**
     * Returns the interpolation to apply.
     */
    fun getInterpolation(): EasingType?
}
