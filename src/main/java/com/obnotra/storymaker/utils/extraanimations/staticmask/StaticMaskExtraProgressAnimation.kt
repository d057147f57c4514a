/*
 * Builds a progress animation for a static mask. createStaticMaskAnimation places one automation
 * pack inside a FloatAnimator that carries the same range, and the pack drives the mask's morph
 * progress property from fromProgress to toProgress across the full duration. Unlike the offset
 * variant, the values pass through unscaled. The remaining overrides forward unchanged to the
 * StaticMaskExtraAnimation defaults.
 */
package com.obnotra.storymaker.utils.extraanimations.staticmask

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack as buildAutomationPack
import app.callbacks2.StaticMaskStyle
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.StaticMaskExtraAnimation
import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized data decode to 0f and 1f, so a default instance sweeps progress
 * over the whole 0 to 1 range.
 */
@Serializable
@Keep
data class StaticMaskExtraProgressAnimation(
    val fromProgress: Float = 0f,
    val toProgress: Float = 1f
) : StaticMaskExtraAnimation {
    override fun checkSuitable(givenView: View, animationDuration: Long): Boolean =
        super.checkSuitable(givenView, animationDuration)

    override fun createAnimation(
        tag: String,
        view: View,
        animationDuration: Long,
        interpolator: Interpolator,
        type: LoopType?
    ): AnimationController = super.createAnimation(tag, view, animationDuration, interpolator, type)

    override fun createAnimationSafe(
        tag: String,
        view: View,
        animationDuration: Long,
        interpolator: Interpolator,
        type: LoopType?
    ): AnimationController? = super.createAnimationSafe(tag, view, animationDuration, interpolator, type)

    override fun createStaticMaskAnimation(
        tag: String,
        view: StaticMaskStyle,
        animationDuration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        // This animator tag lacks the PROGRESS suffix that the region tag below carries, so the
        // two have different tags.
        return FloatAnimator(
            tag = "$tag - STATIC_MASK",
            from = fromProgress,
            to = toProgress,
            interpolator = interpolator,
            duration = animationDuration,
            regions = listOf(
                view.let {
                    // The single region spans position 0 to animationDuration, so it covers the
                    // whole animator. The nullable loopType is handed to the pack unchanged, and
                    // initialValue is set to fromProgress, the region's own starting value.
                    buildAutomationPack(
                        property = AnimatedProperty.StaticMorphProgressProperty(
                            view
                        ),
                        regions = listOf(
                            FloatAutomationTrackRegion(
                                from = fromProgress,
                                to = toProgress,
                                interpolator = interpolator,
                                tag = "$tag - STATIC_MASK - PROGRESS",
                                startPos = 0L,
                                endPos = animationDuration
                            )
                        ),
                        loopType = loopType,
                        initialValue = this.fromProgress
                    )
                }.let { AutomationRegionEntity(it) },
            ),
            onEnd = { },
            onCancel = { },
            func = { val1, val2 -> throw IllegalStateException("SHOULD NOT BE HERE") }
        )
    }

    companion object
}
