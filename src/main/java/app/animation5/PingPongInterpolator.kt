package app.animation5

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as b_2

// Rises to half, falls back to zero, then rises to the full value.
class PingPongInterpolator : Interpolator {
    /**
     * One instance is reused for all three phases.
     */
    private val baseInterpolator = b_2()

    /**
     * Phases split the input at 0.3 and 0.6; each phase rescales its slice to 0..1, e.g. input
     * 0.45 feeds 0.5 to the base.
     */
    override fun getInterpolation(input: Float): Float =
        when {
            input < 0.3f -> 0.5f * baseInterpolator.getInterpolation(input / 0.3f)
            input >= 0.3f && input < 0.6f -> 0.5f - 0.5f * baseInterpolator.getInterpolation((input - 0.3f) / 0.3f)
            else -> baseInterpolator.getInterpolation((input - 0.6f) / (1f - 0.6f))
        }
}
