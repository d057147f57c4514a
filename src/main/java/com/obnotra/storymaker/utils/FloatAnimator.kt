package com.obnotra.storymaker.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.reveal.AbstractAnimation
import app.reveal.AutomationRegionEntity

/**
 * Maps progress 0..1 to a value between startValue and endValue and hands it to func; getAnimator
 * drives it through the "progress" property.
 */
open class FloatAnimator(
    tag: String,
    private val startValue: Float,
    private val endValue: Float,
    private val interpolator: Interpolator?,
    private var duration: Long = 0L,
    private var startDelay: Long = 0L,
    private val reverse: Boolean = false,
    private val onStart: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onEnd: (() -> Unit)? = null,
    private val onReverse: (() -> Unit)? = null,
    private val onStopCallback: (() -> Unit)? = null,
    private val regions: List<AutomationRegionEntity>?,
    private val mergedRegions: List<AutomationRegionEntity> = emptyList(),
    private val func: (Float, (()-> Unit)?) -> Unit) : AbstractAnimation() {


    override fun releaseResources() {
        // Releasing snaps the target to endValue, with no end action.
        func(endValue, null)
    }

    override fun playFrom(
        ms: Long,
        onEnd: (() -> Unit)?
    ) {
        // ms is converted to a 0..1 fraction of duration; a zero duration gives an infinite or NaN
        // fraction.
        updateProgress(ms / getDuration().toFloat(), onEnd)
    }

    override fun completePhase() {
        super.completePhase()
        onEnd?.invoke()
    }

    override fun cancel() {
        onCancel?.invoke()
    }

    override fun stop() {
        onStopCallback?.invoke()
    }

    override fun reset() {
        onStart?.invoke()
    }

    override fun getCurrentTime(): Long {
        // The value returned here is used as the animator's start delay.
        return startDelay
    }

    override fun getFrames(): List<AutomationRegionEntity>? {
        return regions
    }

    override fun getKeyframes(): List<AutomationRegionEntity> {
        return mergedRegions
    }

    override fun getOnCancel(): (() -> Unit)? {
        // Returns onEnd, not onCancel, as the cancel callback.
        return onEnd
    }

    override fun getOnFinish(): (() -> Unit)? {
        return onReverse
    }

    override fun getDuration(): Long {
        return duration
    }

    override fun getAnimator(): Animator {
        // The "progress" property name must match setProgress, which reflection calls each frame.
        return ObjectAnimator.ofFloat(this, "progress", 0f, 1f).apply {
            setStartDelay(getCurrentTime())
            setDuration(this@FloatAnimator.getDuration())
            setInterpolator(this@FloatAnimator.interpolator)
        }
    }

    fun updateProgress(progress: Float, endAction: (()->Unit)?) {
        val duration = getDuration()
        val p = if (interpolator == null) progress else interpolator.getInterpolation(progress)
        // Reverse mirrors after interpolation, so the curve runs backward, not just the values.
        val p2 = if (reverse) 1 - p else p
        // E.g. start 10, end 20, p2 0.25 gives 12.5.
        val pos = (endValue - startValue) * p2 + startValue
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
