/*
 * Attached to a ValueAnimator, it invalidates the view on every frame; the animator's value is not
 * read here.
 */
package app.bitmap

import android.animation.ValueAnimator
import android.view.View

/** Redraws [view] on each frame of an animation drawn into it. */
class ViewInvalidateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = view.invalidate()
}
