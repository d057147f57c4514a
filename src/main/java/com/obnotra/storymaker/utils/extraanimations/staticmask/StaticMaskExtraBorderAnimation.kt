/*
 * Builds one mask animation in two halves from a pair of optional border sizes. The returned
 * FloatAnimator carries two automation regions on the same view. For the first half of the
 * duration the circle clip runs from toPx to fromPx. For the second half the border width runs
 * from fromPx back to toPx. The view is cast to both View and CircleClipAnimator, so it must be
 * both.
 */
package com.obnotra.storymaker.utils.extraanimations.staticmask

import android.view.View
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack
import app.callbacks2.CircleClipAnimator
import app.callbacks2.StaticMaskStyle
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity

import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.StaticMaskExtraAnimation

import kotlinx.serialization.Serializable

import kotlin.math.min

/**
 * Either border may be null. A null border becomes half the view's shorter side when the animation
 * is built, so the same stored object can give different pixel values on views of different sizes.
 */
@Keep
@Serializable
data class StaticMaskExtraBorderAnimation(
    val fromBorder: Float?,
    val toBorder: Float?
) : StaticMaskExtraAnimation {

    override fun createStaticMaskAnimation(
        tag: String,
        view: StaticMaskStyle,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        // Missing border values fall back to half of the view's shorter side
        val minSide = min((view as View).width, view.height).toFloat()
        // Example: on a 300 by 200 view with fromBorder null and toBorder 40f, minSide is 200, so
        // fromPx is 100f and toPx stays 40f. Width and height are read only once, so a view that
        // has not been laid out yet gives a fallback of 0.
        val fromPx = fromBorder ?: (minSide / 2f)
        val toPx = toBorder ?: (minSide / 2f)
        // The switch point is duration / 2 in Long division, so a duration of 1001 puts it at 500
        // and the border phase lasts 501. The func lambda throws if it is ever called.
        return FloatAnimator(
            tag = "$tag - STATIC_MASK",
            from = fromPx,
            to = toPx,
            interpolator = interpolator,
            duration = duration,
            onReset = {},
            onStart = {},
            regions = listOf(
                AutomationRegionEntity(
                    createAutomationPack(
                        AnimatedProperty.StaticMaskBorderWidthProperty(view),
                        listOf(
                            FloatAutomationTrackRegion(
                                fromPx,
                                toPx,
                                interpolator,
                                tag = "$tag - STATIC_MASK",
                                startPos = duration / 2,
                                endPos = duration
                            )
                        ),
                        loopType,
                        fromPx
                    )
                ),

                AutomationRegionEntity(
                    createAutomationPack(
                        AnimatedProperty.CircleClipProperty(view as CircleClipAnimator),
                        listOf(
                            FloatAutomationTrackRegion(
                                toPx,
                                fromPx,
                                interpolator,
                                tag = "$tag - STATIC_MASK",
                                startPos = 0L,
                                endPos = duration / 2
                            )
                        ),
                        loopType,
                        toPx
                    )
                )
            ),
            func = { _, _ -> throw IllegalStateException("SHOULD NOT BE HERE") }
        )
    }
}
