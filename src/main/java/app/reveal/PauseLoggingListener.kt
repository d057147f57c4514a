/*
 * Pause listener that logs when an animation pauses and ignores resume events.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class PauseLoggingListener: Animator.AnimatorPauseListener {
    override fun onAnimationResume(animator: Animator) {
    }

    override fun onAnimationPause(animator: Animator) {
        Log2.log("animation pause")
    }

}
