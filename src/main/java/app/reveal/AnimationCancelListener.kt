/*
 * Forwards an Animator's cancel event to the wrapped AnimationController by calling its cancel,
 * and ignores start, end and repeat events.
 */
package app.reveal

import android.animation.Animator

class AnimationCancelListener(
    private val animation: AnimationController
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        // The explicit this is needed because the Animator parameter named animation shadows the
        // controller field.
        this.animation.cancel()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
