/*
 * Maps every EasingType, and null, to an Interpolator through an exhaustive when. A new enum
 * constant therefore needs a branch here before the code compiles. Most branches build a new
 * interpolator on every call.
 */
package app.reveal

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.animation5.InterpolatorPresets
import app.animation5.PingPongInterpolator

/**
 * The Android interpolator for an easing; linear when there is none.
 */
fun EasingType?.toInterpolator(): Interpolator = when (this) {
    null, EasingType.LIN -> LinearInterpolator()
    EasingType.ACC -> AccelerateInterpolator()
    EasingType.DEC -> DecelerateInterpolator()
    EasingType.ACC_DEC -> AccelerateDecelerateInterpolator()
    EasingType.OVERSHOOT -> OvershootInterpolator()
    EasingType.BOUNCE -> BounceInterpolator()
    // These cubic paths run from (0, 0) to (1, 1) with control points (x1, y1, x2, y2). The three
    // here are the usual ease-in, ease-out and ease-in-out curves.
    EasingType.EASY_IN -> PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f)
    EasingType.EASY_OUT -> PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)
    EasingType.EASY_IN_OUT -> PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f)
    EasingType.ON_OFF -> StepInterpolator()
    // The second control point's y of 1.2 lies above 1, so the value passes the end and settles
    // back, giving a slight overshoot.
    EasingType.BEZIER_SEMISHOOT -> PathInterpolatorCompat.create(0.3f, 0f, 0.3f, 1.2f)
    EasingType.SPECIAL_BEFORE_AFTER -> InterpolatorPresets.overshootSequence
    EasingType.SPECIAL_BEFORE_AFTER_LONG -> InterpolatorPresets.pulseSequence
    EasingType.SPECIAL_BEFORE_AFTER_CURTAIN, EasingType.SPECIAL_BEFORE_AFTER_MID -> PingPongInterpolator()
    EasingType.EASY_OUT_SPECIAL, EasingType.EASY_IN_OUT_SPECIAL -> FastOutSlowInInterpolator()
    // A first control point with a low x and a high y makes the curve rise steeply and then
    // approach 1 slowly, and the SPEC variant below is steeper still.
    EasingType.EASY_OUT_LONG_TAIL -> PathInterpolatorCompat.create(0.1f, 0.7f, 0.1f, 1f)
    EasingType.SPEC_EASY_OUT_LONG_TAIL -> PathInterpolatorCompat.create(0.05f, 0.8f, 0.05f, 1f)
}
