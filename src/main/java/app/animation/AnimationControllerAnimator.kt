/*
 * Turns a controller into a platform Animator by animating the int property "pos" of a
 * TreePositionSetter from 0 up to the controller's duration.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.TreePositionSetter

/** Plays the animation once over its duration as an Animator; [onAnimEnd] runs when it ends. */
fun AnimationController.toAnimator(onAnimEnd: () -> Unit): Animator =
    ObjectAnimator.ofInt(TreePositionSetter(this), "pos", 0, duration.toInt()).apply {
        // this@toAnimator is needed because inside apply, duration names the animator's own field.
        // Position then advances one unit per millisecond: a 3000 ms controller runs pos from 0 to
        // 3000 over 3000 ms.
        duration = this@toAnimator.duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onAnimEnd()
        })
    }
