@file:JvmName("AnimatorExtensions")

package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.TreePositionSetter

/**
 * Plays the controller once from its start, seeking it to each frame's time, over [duration] ms
 * (its own duration when none is given).
 */
@JvmOverloads
fun AnimationController.createAnimator(duration: Long? = null, interpolator: TimeInterpolator? = null): Animator {
    val length = duration ?: this.duration
    return ObjectAnimator.ofInt(TreePositionSetter(this), "pos", 0, length.toInt()).also { animator ->
        animator.duration = length
        interpolator?.let { animator.interpolator = it }
    }
}
