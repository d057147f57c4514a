/*
 * Forwards an animator's cancellation to the given AnimationController by calling its cancel;
 * start, end and repeat events do nothing.
 */
package app.reveal

import android.animation.Animator

class CancelAnimatorListener(val cancellable: AnimationController) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        cancellable.cancel()
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
