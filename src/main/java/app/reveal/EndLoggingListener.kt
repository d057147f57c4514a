/*
 * Animator listener that logs only when an animation ends; its start, cancel and repeat callbacks
 * do nothing.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class EndLoggingListener() : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
       Log2.log("animation end")
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
