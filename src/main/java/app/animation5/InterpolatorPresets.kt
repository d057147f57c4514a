/*
 * Holds two ready-made SequenceInterpolator curves, built once when the object is first used.
 * Stage durations are relative weights, so 2, 1, 2 become 0.4, 0.2, 0.4 of the input range.
 */
package app.animation5

import android.view.animation.AnticipateOvershootInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as b_2

object InterpolatorPresets {
    /**
     * Moves from 0.5 down to 0, holds at 0 for the middle fifth, then rises to 1.
     */
    val overshootSequence = SequenceInterpolator(
        listOf(
            SequenceInterpolator.Stage(2f, .5f, 0f, AnticipateOvershootInterpolator()),
            SequenceInterpolator.Stage(1f, 0f, 0f, b_2()),
            SequenceInterpolator.Stage(2f, 0f, 1f, AnticipateOvershootInterpolator())
        )
    )

    /**
     * Equal thirds: 0.5 to 0, then 0 to 1, then 1 back to 0.5.
     */
    val pulseSequence = SequenceInterpolator(
        listOf(
            SequenceInterpolator.Stage(1f, .5f, 0f, b_2()),
            SequenceInterpolator.Stage(1f, 0f, 1f, b_2()),
            SequenceInterpolator.Stage(1f, 1f, .5f, b_2())
        )
    )
}
