/*
 * A pause listener that writes a debug log line when an animation resumes and ignores pause.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class AnimationResumeLogger : Animator.AnimatorPauseListener {
    override fun onAnimationResume(animation: Animator) {
        Log2.d("animation resume")
    }

    override fun onAnimationPause(animation: Animator) {
        // no-op
    }
}
