/*
 * Builds the overlay animation of a layered image view and the factory that leads to it.
 * buildOverlayAnimation clears the view's layers, then gathers four groups into one timeline: the
 * intro reveals on layer 0, the cycled reveals laid over each later layer, video controllers from
 * LayerAnimators for every layer, and the closing end reveal. Timing comes from the config:
 * revealDuration for the intro, baseDelay to baseAnimationEnd for each round of the cycle, and
 * overallAnimationDuration and overallDelay for the whole. Layer sizes come from layerFrame and
 * fitToFrame in SwipeTransitions.
 */
package app.swipe

import app.animation2.AnimationHelper
import app.animation4.AnimFactoryFullParams
import app.animation4.BaseAnimationFactory
import app.animation4.ComplexReveal
import app.animation4.InitialReveal
import app.animation4.NullAnimationFunction
import app.animation4.Story
import app.reveal.AnimationController
import app.reveal.LinearFloatAnimator
import app.reveal.RevealAnimation
import app.reveal.toAnimation
import app.segments.totalLength
import app.segments.totalShift
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import ui.util.createTimeline

/** The layered image views, in tag order, that the overlay factory gives a config each. */
val Story.TagsResolver.views: List<LayeredAnimatedImageView> get() = layeredImageViews

/**
 * A layered view that shows its first photo by [reveal] and lays each later photo over it by
 * [cycledAnims] in turn (all its photos when [hideMainLayer]): the factory of the overlay
 * templates, whose forms lead here.
 */
fun cycledAnimation(
    reveal: InitialReveal?,
    cycledAnims: List<ComplexReveal>,
    hideMainLayer: Boolean = false,
    extraAnimation: (AnimFactoryFullParams, List<ExtraAnimationConfig>) -> AnimationController? = NullAnimationFunction
): BaseAnimationFactory = OverlayAnimationFactory(extraAnimation, null, reveal, cycledAnims, hideMainLayer)

/** Each reveal lays its photo over the last one, clipped to its layer. */
fun List<RevealAnimation>.asCycledAnims(): List<ComplexReveal> = map { ComplexReveal(null, it) }

/**
 * The animation of a layered view for its overlay config. The view and its first photo come in
 * by the initial reveal, stretched over the config's revealDuration. Each later photo (each photo
 * when the main layer is hidden) is laid over them by the next of the cycled reveals, its noCrop
 * reveal moving its layer and its crop reveal its photo (a mask of the reveal needs the photo):
 * the cycle is stretched to run from baseDelay to baseAnimationEnd and starts over, one cycle
 * later, when the photos outnumber its reveals. The end reveal closes the view.
 */
fun LayeredAnimatedImageView.buildOverlayAnimation(config: OverlayAnimationConfig, params: AnimFactoryFullParams): AnimationController {
    val images = imagesCountForAnimation
    // With no images, a one-unit dummy is returned before the layers are cleared.
    if (images == 0) return LinearFloatAnimator("no animation dummy", 1, 0)
    clearLayers()
    val revealParams = params.revealAnimationParams
    // A null initial reveal gives no intro, and each of its three parts is dropped when that part
    // or its view is missing.
    val intro = config.initialReveal?.let { reveal ->
        fun RevealAnimation.fitted() = AnimationHelper.scaleRevealTimes(
            AnimationHelper.withInterpolator(fitToFrame(layerFrame(this@buildOverlayAnimation, 0)), reveal.interpolation),
            AnimationHelper.totalDuration(reveal), config.revealDuration
        )
        listOfNotNull(
            reveal.frameReveal?.fitted()?.toAnimation(layerHolder().first, revealParams),
            topPairAt(0)?.first?.let { view -> reveal.firstItemInReveal?.fitted()?.toAnimation(view, revealParams) },
            bottomPairAt(0)?.first?.let { view -> reveal.firstItemInRevealCliped?.fitted()?.toAnimation(view, revealParams) }
        )
    }.orEmpty()
    val cycle = config.cycledAnims
    // Each cycled reveal's delay is shifted back by cycleStart, and the span from cycleStart to
    // the cycle's total length is scaled onto cycleTime.
    val cycleStart = totalShift(cycle)
    val cycleTime = config.baseAnimationEnd - config.baseDelay
    // When the main layer shows, layer 0 belongs to the intro and overlays begin at layer 1.
    val first = if (config.hideMainLayer) 0 else 1
    val overlays = if (cycle.isEmpty()) emptyList() else (first until images).flatMap { layer ->
        val step = layer - first
        // Integer division counts finished rounds. With two cycled reveals and first 1, layers 1
        // to 4 get steps 0 to 3. Their starts are baseDelay, baseDelay, baseDelay + cycleTime and
        // baseDelay + cycleTime, and their segments are 0, 1, 0, 1.
        val start = config.baseDelay + step / cycle.size * cycleTime
        fun RevealAnimation.placed(index: Int, kind: String) =
            AnimationHelper.scaleRevealTimes(copy(animationDelay = animationDelay - cycleStart), totalLength(cycle) - cycleStart, cycleTime)
                .let { it.copy(animationDelay = start + it.animationDelay, tag = "OVERLAY_${kind}_$index") }
                .fitToFrame(layerFrame(this@buildOverlayAnimation, index))
        val segment = cycle[step % cycle.size]
        listOfNotNull(
            topPairAt(layer)?.first?.let { view -> segment.noCrop?.placed(layer, "NC")?.toAnimation(view, revealParams) },
            findPhotoView(layer)?.first?.let { view -> segment.crop?.placed(layer, "CL")?.toAnimation(view, revealParams) }
        )
    }
    // Every layer from 0 is tried, running over the whole animation. Photo layers give null and
    // are dropped.
    val photos = (0 until images).mapNotNull {
        LayerAnimators.createImageAnimator(this, it, 0L, config.overallAnimationDuration, params.mediaAnimationsPool)
    }
    val end = config.endRevealAnimation.buildEndRevealRange(config.overallAnimationDuration)
        ?.toAnimation(layerHolder().first, revealParams)
    // The timeline gets its animations in this order: intro, overlays, videos, then the end reveal
    // if there is one.
    return createTimeline(
        "V::OVERLAY::ALL",
        duration = config.overallAnimationDuration,
        delay = config.overallDelay,
        animations = intro + overlays + photos + listOfNotNull(end),
        extras = emptyList()
    )
}
