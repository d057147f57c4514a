/*
 * Animator listener that logs only at animation start; its end, cancel and repeat callbacks are
 * empty.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class StartLoggingListener(): Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        Log2.log("animation start")
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
