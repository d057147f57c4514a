package com.obnotra.storymaker.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.reveal.AbstractAnimation
import app.reveal.AutomationRegionEntity

/**
 * Maps progress 0..1 to a value between from and to and hands it to func; animator drives it
 * through the "progress" property. onReset runs on reset, onStart when the animation starts, onEnd
 * when it finishes and onStop on start().
 */
open class FloatAnimator(
    val tag: String,
    private val from: Float,
    private val to: Float,
    private val interpolator: Interpolator?,
    duration: Long = 0L,
    delay: Long = 0L,
    private val reverse: Boolean = false,
    private val onReset: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    private val onStart: (() -> Unit)? = null,
    private val onEnd: (() -> Unit)? = null,
    private val onStop: (() -> Unit)? = null,
    private val regions: List<AutomationRegionEntity>? = null,
    private val mergedRegions: List<AutomationRegionEntity>? = null,
    private val func: (Float, (()-> Unit)?) -> Unit) : AbstractAnimation() {


    private val cancelAction = onCancel

    override val duration: Long = duration

    /**
     * The start delay on the parent's timeline.
     */
    override val currentTime: Long = delay

    override fun releaseResources() {
        // Releasing snaps the target to the end value, with no end action.
        func(to, null)
    }

    override fun playFrom(
        ms: Long,
        onEnd: (() -> Unit)?
    ) {
        // ms is converted to a 0..1 fraction of duration; a zero duration gives an infinite or NaN
        // fraction.
        updateProgress(ms / duration.toFloat(), onEnd)
    }

    override fun cancel() {
        cancelAction?.invoke()
    }

    override fun start() {
        onStop?.invoke()
    }

    override fun reset() {
        onReset?.invoke()
    }

    override val frames: List<AutomationRegionEntity>
        get() = regions.orEmpty()

    override val keyframes: List<AutomationRegionEntity>
        get() = mergedRegions ?: frames

    override val onStarted: (() -> Unit)?
        get() = onStart

    override val onFinished: (() -> Unit)?
        get() = onEnd

    override val animator: Animator
        get() {
            // The "progress" property name must match setProgress, which reflection calls each frame.
            return ObjectAnimator.ofFloat(this, "progress", 0f, 1f).apply {
                setStartDelay(currentTime)
                setDuration(this@FloatAnimator.duration)
                setInterpolator(this@FloatAnimator.interpolator)
            }
        }

    fun updateProgress(progress: Float, endAction: (()->Unit)?) {
        val p = if (interpolator == null) progress else interpolator.getInterpolation(progress)
        // Reverse mirrors after interpolation, so the curve runs backward, not just the values.
        val p2 = if (reverse) 1 - p else p
        // E.g. start 10, end 20, p2 0.25 gives 12.5.
        val pos = (to - from) * p2 + from
        // A non-finite position fires endAction first, then func still receives that value.
        if ((pos.isInfinite() || pos.isNaN()) && endAction != null) endAction()
        func(pos, endAction)
    }

    @Keep
    fun setProgress(progress: Float) {
        updateProgress(progress, null)
    }

    override fun pauseAnimation() {}

}
