/*
 * Animates a static mask's horizontal offset between two values given as fractions of the view
 * width. createStaticMaskAnimation turns them into pixels using the view's width at call time. It
 * places one automation track covering the whole duration inside a FloatAnimator. The view must
 * also be a View for the cast to succeed.
 */
package com.obnotra.storymaker.utils.extraanimations.staticmask

import android.view.View
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack
import app.callbacks2.StaticMaskStyle
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity

import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.StaticMaskExtraAnimation

import kotlinx.serialization.Serializable

/**
 * Both offsets default to 0f, so an instance built without values gives a track that stays at 0
 * pixels.
 */
@Keep
@Serializable
data class StaticMaskExtraOffsetXAnimation(
    val fromOffsetX: Float = 0f,
    val toOffsetX: Float = 0f
) : StaticMaskExtraAnimation {

    override fun createStaticMaskAnimation(
        tag: String,
        view: StaticMaskStyle,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        // Example: on a view 400 pixels wide, fromOffsetX 0.25 and toOffsetX -0.5 give a track
        // from 100 to -200 pixels. The animator's own from and to keep the unscaled fractions. The
        // func lambda throws if invoked.
        return FloatAnimator(
            tag = "$tag - STATIC_MASK - OFFSETX",
            from = fromOffsetX,
            to = toOffsetX,
            interpolator = interpolator,
            duration = duration,
            onReset = {},
            onStart = {},
            regions = listOf(
                AutomationRegionEntity(
                    createAutomationPack(
                        AnimatedProperty.StaticMorphOffsetXProperty(view),
                        listOf(
                            // Offsets are fractions of the view width
                            FloatAutomationTrackRegion(
                                fromOffsetX * (view as View).width,
                                toOffsetX * view.width,
                                interpolator,
                                tag = "$tag - STATIC_MASK - OFFSETX",
                                startPos = 0L,
                                endPos = duration
                            )
                        ),
                        loopType,
                        fromOffsetX
                    )
                )
            ),
            func = { _, _ -> throw IllegalStateException("SHOULD NOT BE HERE") }
        )
    }
}
