/*
 * Pause listener that logs only when an animation resumes and ignores pause events.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class ResumeLoggingListener: Animator.AnimatorPauseListener {
    override fun onAnimationPause(animator: Animator) {
    }

    override fun onAnimationResume(animator: Animator) {
        Log2.log("animation resume")
    }

}
