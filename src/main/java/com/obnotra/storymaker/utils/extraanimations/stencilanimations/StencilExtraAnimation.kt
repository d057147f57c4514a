/*
 * Builds a mask reveal for any view that supports masking. A serialized factory creates a stencil
 * strategy, which is prepared on the view's mask canvas when the animation starts and then redrawn
 * each frame with the current progress. A FloatAnimator runs from 0 to 1 over the duration and
 * carries an automation region that applies the same interpolator to the stencil property. The
 * view's mask is switched on in onStart and off in onEnd.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack as buildAutomationPack
import app.mask.MaskableView
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import app.reveal.LinearFloatAnimator
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.MaskExtraAnimation
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategyFactory

@Keep
@Serializable
data class StencilExtraAnimation(
    val patternStrategyData: StencilStrategyFactory
) : MaskExtraAnimation {
    /**
     * Only MaskableView instances qualify, and the duration plays no part in the check.
     */
    override fun checkSuitable(view: View, duration: Long): Boolean {
        return view is MaskableView
    }

    override fun createMaskAnimation(
        tag: String,
        view: MaskableView,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        val strategy = patternStrategyData.createStrategy()

        val w = view.getWidth()
        val h = view.getHeight()

        // A zero or negative size returns a placeholder animator, because the per-frame overlay
        // draw uses the width and height read here.
        if (h <= 0 || w <= 0) return LinearFloatAnimator("DUMMY - zero view size")

        val resources = view.getResources()
        // This canvas is captured once and drawn into every frame, while onStart reads
        // view.maskCanvas again for prepare.
        val maskCanvas = view.maskCanvas

        // Automation driving the stencil mask from the interpolated start value
        val automation = buildAutomationPack(
            AnimatedProperty.StencilProperty(view, strategy),
            listOf(
                FloatAutomationTrackRegion(
                    interpolator = interpolator,
                    tag = "$tag - MASk [${strategy.name}]",
                    startPos = 0L,
                    endPos = duration
                )
            ),
            loopType,
            interpolator.getInterpolation(0f)
        )

        // Each frame draws the stencil at the given time into the mask canvas, installs an overlay
        // draw sized to the width and height read at creation, requests a redraw and then forwards
        // the end callback.
        return FloatAnimator(
            "$tag - MASk [${strategy.name}]",
            0f,
            1f,
            interpolator,
            duration,
            onStart = {
                view.useMask = true
                strategy.prepare(view.maskCanvas, resources)
                (view as View).postInvalidate()
            },
            onEnd = {
                view.useMask = false
            },
            regions = listOf(AutomationRegionEntity(automation)),
            func = { time, onEnd ->
                strategy.draw(maskCanvas, time)
                view.setMaskOverlayDrawFunc { strategy.drawSized(it, w, h, time) }
                (view as View).postInvalidate()
                onEnd?.invoke()
            }
        )
    }
}
