/*
 * Turns an AnimationController into a platform Animator that moves the controller through its
 * timeline by setting a position on each frame.
 */
@file:JvmName("AnimatorExtensions")

package app.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.TimeInterpolator
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.TreePositionSetter

/**
 * Plays the controller once from its start, seeking it to each frame's time, over [duration] ms
 * (its own duration when none is given).
 */
@JvmOverloads
fun AnimationController.createAnimator(duration: Long? = null, interpolator: TimeInterpolator? = null): Animator {
    // A null duration falls back to the controller's own duration.
    val length = duration ?: this.duration
    // The listener holds the setter: an ObjectAnimator keeps its target only weakly and cancels once it is collected.
    val setter = TreePositionSetter(this)
    // Animates integer positions from 0 to length. With a linear interpolator, each update hands
    // the setter the elapsed milliseconds; for example, 250 ms into a 1000 ms run gives position
    // 250.
    return ValueAnimator.ofInt(0, length.toInt()).also { animator ->
        animator.addUpdateListener { setter.setPos(it.animatedValue as Int) }
        animator.duration = length
        // Without an interpolator, the animator keeps the platform default.
        interpolator?.let { animator.interpolator = it }
    }
}
