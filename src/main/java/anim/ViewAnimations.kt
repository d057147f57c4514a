/*
 * Wraps a view fade as a plain value. ViewAnimation holds the view, the alpha range, the duration
 * and the end action, and build turns them into an ObjectAnimator on View.ALPHA.
 * buildViewAnimation makes one from a view, ending at full alpha and doing nothing on end by
 * default.
 */
package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.obnotra.storymaker.utils.RevealAnimationParams

/**
 * A fade of [view] from [from] to [to] alpha over [duration] ms that runs [onEnd] once it ends;
 * [build] makes its Animator.
 */
class ViewAnimation(
    val view: View,
    val tag: String,
    val from: Float,
    val to: Float,
    val duration: Long,
    val onEnd: () -> Unit,
    val transitionParams: RevealAnimationParams
) {
    /**
     * Each call makes a new Animator with its own listener, so onEnd runs once for every built
     * animator that ends.
     */
    fun build(): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to).also {
        it.duration = duration
        it.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
    }
}

fun View.buildViewAnimation(
    tag: String,
    from: Float,
    to: Float = 1f,
    duration: Long,
    onEnd: () -> Unit = {},
    transitionParams: RevealAnimationParams
) = ViewAnimation(this, tag, from, to, duration, onEnd, transitionParams)
