package app.media

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.Guideline
import app.reveal.AnimationController

/**
 * The extras factories' form of MediaHelper.createGuidelineAnimation: after [delay], [guideline]
 * moves from [from] to [fromOffset] (or to [toOffset] when given; fractions of its parent) over
 * [duration], eased by [interpolator].
 */
fun createGuidelineAnimation(
    guideline: Guideline,
    name: String,
    from: Float,
    fromOffset: Float,
    toOffset: Float = fromOffset,
    interpolator: Interpolator = LinearInterpolator(),
    duration: Long,
    delay: Long
): AnimationController = MediaHelper.createGuidelineAnimation(guideline, name, from, toOffset, from, null, interpolator, duration, delay, 0)
