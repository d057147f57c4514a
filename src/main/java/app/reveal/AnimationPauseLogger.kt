/*
 * A pause listener that writes a debug log line when an animation pauses and ignores resume.
 */
package app.reveal

import android.animation.Animator
import app.logging.Log2

class AnimationPauseLogger : Animator.AnimatorPauseListener {
    override fun onAnimationPause(animation: Animator) {
        Log2.d("animation pause")
    }

    override fun onAnimationResume(animation: Animator) {
        // no-op
    }
}
