/*
 * Animator listener that acts only on cancellation. It stops the running animator and releases
 * audio once, then leaves isAnimating true, so a repeated cancel does nothing more.
 */
package app.callbacks

import android.animation.Animator

class EditorCancelListener(private val editor: BaseExportPreviewActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) {
        editor.apply {
            if (!isAnimating) {
                // Set before cancel(), so a cancel callback that this call sends back into this
                // listener finds the flag set and skips the block.
                isAnimating = true
                runningAnimator?.cancel()
                releaseAudioPlayer()
            }
            isAnimating = true
        }
    }

    override fun onAnimationStart(animator: Animator) = Unit
}
