/*
 * Builds a mask reveal animation that paints a brush stroke into a view's mask canvas as progress
 * runs from 0 to 1. A strategy made from patternStrategyData prepares the brush when the animation
 * starts and draws the stroke on each progress update, while brushInfo supplies the image and
 * size. The mask is switched on at start and off at the end, so the view shows its mask only while
 * the stroke is animating.
 */
package com.obnotra.storymaker.utils.extraanimations.penanimations

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack as buildAutomationPack
import app.mask.MaskableView
import brush.BrushStrategyFactory
import app.reveal.AnimationController as AnimationResult
import app.reveal.AutomationRegionEntity
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.MaskExtraAnimation
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BrushExtraAnimation(
    val brushInfo: BrushInfo,
    val patternStrategyData: BrushStrategyFactory
) : MaskExtraAnimation {
    /**
     * Only views implementing MaskableView qualify, because createMaskAnimation needs a mask
     * canvas and the useMask flag.
     */
    override fun checkSuitable(view: View, duration: Long): Boolean =
        view is MaskableView

    /**
     * A new strategy is created on every call, so its name, prepareBrush and drawStroke belong to
     * that animation alone.
     */
    override fun createMaskAnimation(
        tag: String,
        view: MaskableView,
        duration: Long,
        interpolator: Interpolator,
        bezierGenerator: LoopType?
    ): AnimationResult =
        with(patternStrategyData.createStrategy()) {
            val resources = view.getResources()
            // The mask canvas is read once here, and each progress update draws into this same
            // reference.
            val mask = view.maskCanvas

            // The automation region covers 0 to duration, the same span as the animator, with the
            // same interpolator and tag.
            FloatAnimator(
                tag = "$tag - MASk [$name]",
                from = 0f,
                to = 1f,
                interpolator = interpolator,
                duration = duration,
                onStart = {
                    view.useMask = true
                    prepareBrush(view.maskCanvas, brushInfo, resources)
                    (view as View).postInvalidate()
                },
                onEnd = {
                    view.useMask = false
                },
                func = { progress: Float, onFinished: (() -> Unit)? ->
                    drawStroke(mask, progress, brushInfo)
                    (view as View).postInvalidate()
                    onFinished?.invoke()
                },
                regions = listOf(
                    AutomationRegionEntity(
                        buildAutomationPack(
                            AnimatedProperty.BrushProperty(view, brushInfo, this),
                            listOf(
                                FloatAutomationTrackRegion(
                                    interpolator = interpolator,
                                    tag = "$tag - MASk [$name]",
                                    startPos = 0L, endPos = duration
                                )
                            ),
                            bezierGenerator,
                            0f
                        )
                    )
                )
            )
        }

}
