/*
 * Forwards an animator's end event, which Android also sends after a cancel, to the owner's
 * optional end function.
 */
package app.reveal

import android.animation.Animator

class OnEndAnimatorListener(private val owner: ParallelCustomAnimation) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        owner.onEndFunc?.invoke()
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
