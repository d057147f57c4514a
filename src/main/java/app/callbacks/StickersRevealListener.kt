/*
 * Hides the editor's general sheet when the animation it listens to ends. Animator also calls
 * onAnimationEnd after a cancel, so a reveal that is cut short still hides the sheet.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.obnotra.storymaker.R

/** Once the sticker panel has grown in, the general panel under it is hidden. */
class StickersRevealListener(private val editor: EditorActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        editor.hideGeneralSheet()
    }
}
