/*
 * Maps a time t to a gain between 0 and 1: with duration 2000 and offset 500, t 500 gives 0.5
 * squared, 0.25, and t from 1500 gives 0.
 */
package app.encoder

// Quadratic ramp down from 1 to 0 over the fade duration, silent past it
class FadeOutCurve(val offset: Long, val duration: Long) : (Long) -> Double {
    override operator fun invoke(t: Long): Double {
        val v = ((duration - offset - t).toDouble() / duration).coerceIn(0.0, 1.0)
        return v * v
    }
}
