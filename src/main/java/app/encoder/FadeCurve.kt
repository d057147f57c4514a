package app.encoder

// Quadratic ramp of the shifted time over the fade duration
class FadeCurve(val offset: Long, val duration: Long) : (Long) -> Double {
    /**
     * For example, offset 0, t 500 and duration 1000 give 0.25. When the value goes past the
     * duration, it exceeds 1.
     */
    override operator fun invoke(t: Long): Double {
        val v = (offset.toDouble() + t) / duration
        return v * v
    }
}
