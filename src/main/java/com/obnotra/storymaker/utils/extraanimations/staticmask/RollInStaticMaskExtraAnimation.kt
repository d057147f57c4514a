/*
 * Builds a three-phase "roll in" animation for a view out of automation regions. In the first
 * third, rotation and X/Y translation move from configured start values to zero. Scale is set to
 * scaleWhenRoll at time zero, eases to scaleWhenZoomOut in the second third, and returns to 1 in
 * the last third. Every region is handed to a FloatAnimator whose own value runs from 0 to 0 and
 * whose per-frame callback throws, so the view's motion comes only from the regions.
 */
package com.obnotra.storymaker.utils.extraanimations.staticmask

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.AutomationEvent
import app.anim.LoopType
import app.animation.createAutomationPack
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import app.reveal.EasingType
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.SpecialAnimation
import kotlinx.serialization.Serializable

/**
 * Serializable parameter set for the roll-in. dx and dy are fractions of the view's width and
 * height, not pixels: dx = -1 on a 400 px wide view starts the view at -400 and slides it to 0.
 * startRotation is the first value given to the rotation property. With the defaults (scales 1,
 * offsets 0, rotation 0), every region starts and ends at the view's normal state, so nothing
 * visibly moves.
 */
@Keep
@Serializable
data class RollInStaticMaskExtraAnimation(
    val scaleWhenRoll: Float = 1f,
    val scaleWhenZoomOut: Float = 1f,
    val dx: Float = 0f,
    val dy: Float = 0f,
    val startRotation: Float = 0f,
    val moveInterpolation: EasingType = EasingType.EASY_IN_OUT_SPECIAL,
    val zoomOutInterpolation: EasingType = EasingType.EASY_IN_OUT_SPECIAL,
    val zoomInInterpolation: EasingType = EasingType.EASY_IN_OUT_SPECIAL,
) : SpecialAnimation {

    /**
     * Accepts any view and any duration, including zero, so callers never get this animation
     * filtered out.
     */
    override fun checkSuitable(view: View, duration: Long): Boolean {
        return true
    }

    override fun createAnimation(
        tag: String,
        view: View,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?,
    ): AnimationController {
        // Delegates so that both entry points build exactly the same set of regions.
        return createSpecialAnimation(tag, view, duration, interpolator, loopType)
    }

    /**
     * Phase bounds come from integer division of duration. For 900 ms they are 0..300 for roll and
     * move, 301..600 for zoom-out, and 601..900 for zoom-in. For 1000 ms they are 0..333, 334..666
     * and 667..1000. The +1 stops two regions on the same scale property from starting on the tick
     * where the previous one ends. Translation start values are computed from view.width and
     * view.height when this method is called, so a view that is not yet laid out (size 0) gets no
     * translation. The AutomationEvents at time 0 set both scales to scaleWhenRoll, holding that
     * size through the roll before the zoom-out region takes over. The single passed interpolator
     * is used for every region.
     */
    override fun createSpecialAnimation(
        tag: String,
        view: View,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?,
    ): AnimationController {
        // Tag for the returned animator; each region is tagged with tag plus a " - STATIC_MASK"
        // suffix instead. The two time-zero scale events add an extra " - sx" or " - sY".
        val scaleLoop = tag + " - ROLL - STATIC_MASK"

        // Rotate and move in during the first third, then zoom out and back to normal scale.
        val list = listOf(
            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.RotationProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            startRotation,
                            0f,
                            interpolator,
                            tag = tag + " - STATIC_MASK",
                            startPos = 0L,
                            endPos = duration / 3
                        )
                    ),
                    loopType,
                    startRotation
                )
            ),
            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.TranslationXProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            view.width * dx,
                            0f,
                            interpolator,
                            tag = tag + " - STATIC_MASK",
                            startPos = 0L,
                            endPos = duration / 3
                        )
                    ),
                    loopType,
                    dx * view.width
                )
            ),
            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.TranslationYProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            view.height * dy,
                            0f,
                            interpolator,
                            tag = tag + " - STATIC_MASK",
                            startPos = 0L,
                            endPos = duration / 3
                        )


                    ),
                    loopType,
                    dy * view.height
                )
            ),

            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleXProperty(view),
                    listOf(
                        AutomationEvent(
                            0L, value = scaleWhenRoll, tag = tag + " - STATIC_MASK - sx"
                        )
                    ),
                    loopType,
                    scaleWhenRoll
                )
            ),

            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleYProperty(view),
                    listOf(
                        AutomationEvent(
                            0L, value = scaleWhenRoll, tag = tag + " - STATIC_MASK - sY"
                        )


                    ),
                    loopType,
                    scaleWhenRoll
                )
            ),




            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleXProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            scaleWhenRoll,
                            scaleWhenZoomOut,
                            tag = tag + " - STATIC_MASK",
                            interpolator = interpolator,
                            startPos = 1 + duration / 3,
                            endPos = (duration / 3) * 2

                        )

                    ),
                    loopType,

                    scaleWhenRoll
                )
            ),

            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleYProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            scaleWhenRoll,
                            scaleWhenZoomOut,
                            tag = tag + " - STATIC_MASK",
                            interpolator = interpolator,
                            startPos = 1 + duration / 3,
                            endPos = (duration / 3) * 2

                        )

                    ),
                    loopType,
                    scaleWhenRoll
                )
            ),
            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleXProperty(view),
                    listOf(

                        FloatAutomationTrackRegion(
                            scaleWhenZoomOut,
                            1f,
                            tag = tag + " - STATIC_MASK",
                            interpolator = interpolator,
                            startPos = (duration / 3) * 2 + 1L,
                            endPos = duration
                        )

                    ),
                    loopType,
                    scaleWhenZoomOut
                )
            ),
            AutomationRegionEntity(
                createAutomationPack(
                    AnimatedProperty.ScaleYProperty(view),
                    listOf(
                        FloatAutomationTrackRegion(
                            scaleWhenZoomOut,
                            1f,
                            tag = tag + " - STATIC_MASK",
                            interpolator = interpolator,
                            startPos = (duration / 3) * 2 + 1L,
                            endPos = duration

                        )
                    ),
                    loopType,
                    scaleWhenZoomOut
                )
            ),
        )

        // The animator's own range is 0 to 0 over the full duration, and func throws if it is ever
        // invoked. All visible changes must therefore come from the regions list, and anything
        // that makes FloatAnimator call func will fail at runtime. The empty onStart and onEnd
        // mean nothing is reset when the animation starts or finishes; the final values are
        // whatever the last regions leave.
        return FloatAnimator(
            scaleLoop,
            0f,
            0f,
            interpolator,
            duration,
            onStart = { },
            onEnd = { },
            regions = list,
            func = { _, _ -> error("SHOULD NOT BE HERE") }
        )
    }

}
