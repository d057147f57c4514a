/*
 * Chains stages into one curve. The input is split by the normalized stage durations, and the
 * stage covering the input maps its local progress through its own interpolator. That result is
 * then blended from the stage's valueFrom to its valueTo.
 */
package app.animation5

import android.view.animation.Interpolator

class SequenceInterpolator(stages: List<Stage>) : Interpolator {
    private val totalDuration = stages.map { it.duration }.sum()

    // Stage durations are scaled so that they add up to 1.
    private val stages = stages.map { it.copy(duration = it.duration / totalDuration) }

    override fun getInterpolation(input: Float): Float {
        var timeElapsed = 0f
        // Stages are scanned in list order. For example, with weights 2, 1, 2 and input 0.5, the
        // first stage fails because 0.5 is not below 0.4. The middle stage then gets local time
        // 0.1 / 0.2 = 0.5.
        stages.forEach { stage ->
            val time = input - timeElapsed
            // The window is half-open, so an input exactly on a boundary belongs to the next
            // stage.
            if (time in 0f..<stage.duration)
                return stage.interpolator.getInterpolation(time / stage.duration).let {
                    (1f - it) * stage.valueFrom + stage.valueTo * it
                }
            timeElapsed += stage.duration
        }
        // Reached for any input no window covers, including 1f itself.
        return 1f
    }

    data class Stage(
        val duration: Float,
        val valueFrom: Float,
        val valueTo: Float,
        val interpolator: Interpolator
    )
}
