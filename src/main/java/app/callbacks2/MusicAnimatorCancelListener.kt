/*
 * Animator listener that reacts only to cancellation: if the music picker has a media player that
 * is playing, playback is stopped. Start, end and repeat events are ignored.
 */
package app.callbacks2

import android.animation.Animator
import com.obnotra.storymaker.ui.MusicPickerView

class MusicAnimatorCancelListener(private val musicPicker: MusicPickerView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        // A null player counts as not playing, so nothing is stopped.
        if (musicPicker.mediaPlayer?.isPlaying == true) {
            MusicPickerView.stopPlayback(musicPicker)
        }
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
