/*
 * Turns a plain callback into an Animator.AnimatorListener: when the animation ends it logs a
 * debug line and then runs the callback, while start, cancel and repeat do nothing.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class AnimationEndCallbackListener(
    private val endCallback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        Log2.d("animation end")
        endCallback()
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
