package app.timeline.drawer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.TreePositionSetter

/** Playback of an animation as an Animator. */
object AnimatorExtensions {
    /**
     * Plays [controller] over [duration] ms, seeking it to each frame's time, and again from the
     * start once it ends, as the main screen's preview loops.
     */
    @JvmStatic
    fun toAnimator(controller: AnimationController, duration: Long): Animator =
        ObjectAnimator.ofInt(TreePositionSetter(controller), "pos", 0, duration.toInt()).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
        }
}
