/*
 * Relays only the animator's start event to the owner's optional start function and ignores
 * repeat, end and cancel events.
 */
package app.reveal

import android.animation.Animator

class OnStartAnimatorListener(private val owner: ParallelCustomAnimation) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        owner.onStartFunc?.invoke()
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}
}
