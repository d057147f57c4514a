/*
 * Jumps from start to end at the halfway point: inputs below 0.5 give 0, and all others give 1.
 */
package app.reveal

import android.view.animation.Interpolator

class StepInterpolator: Interpolator {
    override fun getInterpolation(input: Float): Float {
        return when(input < 0.5f) {
            true -> 0f
            else -> 1f
        }
    }
}
