/*
 * Animator listener that reacts only when the animation ends, stopping the music picker's playback
 * if its media player exists and is playing. Other events do nothing.
 */
package app.callbacks2

import android.animation.Animator
import com.obnotra.storymaker.ui.MusicPickerView

class MusicAnimatorEndListener(private val musicPicker: MusicPickerView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (musicPicker.mediaPlayer?.isPlaying == true) {
            MusicPickerView.stopPlayback(musicPicker)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
