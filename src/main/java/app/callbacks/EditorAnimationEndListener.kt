/*
 * Animator listener that acts only when an animation ends. If isAnimating is false, it cancels the
 * editor's running animator and releases the audio player. Either way, isAnimating is left true.
 */
package app.callbacks

import android.animation.Animator

class EditorAnimationEndListener(private val editor: BaseExportPreviewActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        if (!editor.isAnimating) {
            // The flag is set before cancel(), since cancelling a running animator fires its end
            // callback; a call that re-enters here skips this block.
            editor.isAnimating = true
            editor.runningAnimator?.cancel()
            editor.releaseAudioPlayer()
        }

        editor.isAnimating = true
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
