package app.timeline.drawer

import android.animation.Animator
import android.animation.ValueAnimator
import app.animation.createAnimator
import app.reveal.AnimationController

/** Playback of an animation as an Animator. */
object AnimatorExtensions {
    /**
     * Plays [controller] over [duration] ms, and again from the start once it ends, as the main
     * screen's preview loops.
     */
    @JvmStatic
    fun toAnimator(controller: AnimationController, duration: Long): Animator =
        (controller.createAnimator(duration) as ValueAnimator).apply { repeatCount = ValueAnimator.INFINITE }
}
