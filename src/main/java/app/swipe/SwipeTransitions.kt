/*
 * Builds per-view animations and the retimed reveals they use. buildAnimations dispatches a config
 * to the swipe or overlay builder and throws IllegalStateException for any other config type.
 * swipeTransition rescales every part of an in/out transition together, and the range accessors
 * pick out its parts. layerFrame and fitToFrame size a reveal to its layer, createZoomPhase makes
 * the zoom of a shown photo, and buildEndRevealRange places the closing reveal before the end.
 */
package app.swipe

import app.animation2.AnimationHelper
import app.animation4.AnimFactoryFullParams
import app.animation4.InOutReveal
import app.reveal.AnimationBuilder
import app.reveal.AnimationController
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.toAnimation
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

/**
 * The animation of one layered image view for its config.
 */
fun AnimationHelper.Companion.buildAnimations(
    view: LayeredAnimatedImageView,
    config: BaseAnimatonConfig,
    params: AnimFactoryFullParams
): AnimationController = when (config) {
    is SwipeAnimationConfig -> view.buildSwipeAnimation(config, params)
    is OverlayAnimationConfig -> view.buildOverlayAnimation(config, params)
    else -> error("No animation builder for ${config::class.simpleName}")
}

/**
 * The in/out transition of a swipe retimed to run within [revealDuration] from [start], eased by
 * [interpolation] where given, else by the transition's own easing.
 */
fun swipeTransition(inOut: InOutReveal, start: Long, revealDuration: Long, interpolation: EasingType?): InOutReveal {
    // length is the latest end among the parts present, or 0 with none; for example, in crop at
    // delay 100 for 300 and out noCrop at delay 200 for 400 give 600. All parts scale by that one
    // length, so their relative timing is kept.
    val reveals = listOfNotNull(inOut.inAnim?.noCrop, inOut.inAnim?.crop, inOut.outAnim?.noCrop, inOut.outAnim?.crop)
    val length = reveals.maxOfOrNull { it.animationDelay + it.animationDuration } ?: 0L
    // Easing falls back from the argument to the transition's own, then to each reveal's own.
    val easing = interpolation ?: inOut.interpolation
    fun RevealAnimation.retimed() = AnimationHelper.scaleRevealTimes(this, length, revealDuration).let {
        it.copy(animationDelay = start + it.animationDelay, interpolation = easing ?: it.interpolation)
    }
    // A missing in or out side stays null, and missing parts within a side stay null.
    return inOut.copy(
        inAnim = inOut.inAnim?.let { it.copy(noCrop = it.noCrop?.retimed(), crop = it.crop?.retimed()) },
        outAnim = inOut.outAnim?.let { it.copy(noCrop = it.noCrop?.retimed(), crop = it.crop?.retimed()) }
    )
}

/** The reveal of the incoming photo, which is clipped to its layer. */
fun photoInRange(transition: InOutReveal): RevealAnimation? = transition.inAnim?.crop

/** The reveal of the outgoing photo. */
fun photoOutRange(transition: InOutReveal): RevealAnimation? = transition.outAnim?.crop

/** The reveal of the incoming overlay, which is not clipped. */
fun overlayInRange(transition: InOutReveal): RevealAnimation? = transition.inAnim?.noCrop

/** The reveal of the outgoing overlay. */
fun overlayOutRange(transition: InOutReveal): RevealAnimation? = transition.outAnim?.noCrop

/**
 * The size of the layer at [index], which the reveals of its views move and clip within.
 */
fun layerFrame(view: LayeredAnimatedImageView, index: Int): Pair<Int, Int>? =
    view.findLayerView(index)?.first?.let { it.width to it.height }

/**
 * The reveal moved and clipped within [frame].
 */
fun RevealAnimation.fitToFrame(frame: Pair<Int, Int>?): RevealAnimation = copy(overridenSize = frame ?: overridenSize)

/**
 * The slow zoom of the photo of layer [index] while it is shown: it grows by its image's zoom and
 * drifts by its move direction over [duration] from [start].
 */
fun createZoomPhase(view: LayeredAnimatedImageView, index: Int, duration: Long, start: Long, easing: EasingType?): AnimationController? =
    view.getPhotoPair(index)?.let { (photo, image) ->
        val zoom = image.zoomInfo
        // Scale ends at 1 + zoom, so zoom 0.2 ends at 1.2. The photo stays opaque and is visible
        // before start. No photo pair at the index gives null.
        RevealAnimation(
            tag = "ZOOM_$index", fromAlpha = 1f, invisibleBeforeStart = false,
            toScaleX = 1 + zoom.zoom, toScaleY = 1 + zoom.zoom,
            toOffsetX = zoom.moveDirection.dx, toOffsetY = zoom.moveDirection.dy,
            animationDuration = duration, animationDelay = start, interpolation = easing ?: zoom.interpolation
        ).toAnimation(photo, AnimationBuilder.defaultParams)
    }

/**
 * The end reveal of a layered view whose animation lasts [totalDuration]: its frame reveal, ending
 * [ConfigurableEndReveal.delay] before the end; null when it takes no time.
 */
fun ConfigurableEndReveal.buildEndRevealRange(totalDuration: Long): RevealAnimation? =
    endReveal.frameReveal?.takeIf { duration > 0 }?.let {
        // For totalDuration 5000, duration 800 and delay 200, the reveal runs from 4000 to 4800. A
        // non-positive duration or a missing frame reveal gives null.
        it.copy(
            animationDelay = totalDuration - duration - delay,
            animationDuration = duration,
            interpolation = endReveal.interpolation ?: it.interpolation
        )
    }
