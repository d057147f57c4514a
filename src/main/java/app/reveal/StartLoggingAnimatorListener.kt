/*
 * Writes one log line through Log2 each time an animator reports a start; cancel, repeat and end
 * events do nothing.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

/**
 * Logs the start of an animation.
 */
class StartLoggingAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        Log2.log("animation start")
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    /**
     * Repeats are not logged as starts.
     */
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }
}
