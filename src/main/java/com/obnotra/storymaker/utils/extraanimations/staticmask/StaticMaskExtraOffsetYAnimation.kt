/*
 * Builds a vertical-offset animation for a static mask. createStaticMaskAnimation wraps one
 * automation pack, which targets the mask's Y offset property, inside a FloatAnimator that runs
 * from fromOffsetY to toOffsetY over the given duration. The offsets are stored as fractions of
 * the view's height and are converted to pixels when the animation is built. The other overrides
 * only forward to the StaticMaskExtraAnimation defaults.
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
 * Fields missing from serialized data decode to 0f. With both offsets at 0f, the animation
 * produces no movement.
 */
@Serializable
@Keep
data class StaticMaskExtraOffsetYAnimation(
    val fromOffsetY: Float = 0f,
    val toOffsetY: Float = 0f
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
        // The same tag string is reused for the automation region below, so the animator and its
        // region share one tag.
        val animationTag = "$tag - STATIC_MASK - OFFSETY"
        return FloatAnimator(
            tag = animationTag,
            from = fromOffsetY,
            to = toOffsetY,
            interpolator = interpolator,
            duration = animationDuration,
            regions = listOf(
                view.let { morph ->
                    buildAutomationPack(
                        property = AnimatedProperty.StaticMorphOffsetYProperty(
                            view
                        ),
                        regions = listOf(
                            FloatAutomationTrackRegion(
                                from = fromOffsetY * (morph as View).height,
                                to = toOffsetY * (morph as View).height,
                                interpolator = interpolator,
                                tag = "$tag - STATIC_MASK - OFFSETY",
                                startPos = 0L,
                                endPos = animationDuration
                            )
                        ),
                        loopType = loopType,
                        initialValue = this.fromOffsetY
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
