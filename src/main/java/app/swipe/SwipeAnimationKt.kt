/*
 * Builds one timeline animation that swipes a layered image view through a list of phases, one
 * image per phase. Phases are laid end to end by their durations. Each phase's animations also run
 * through the reveal of the next phase, so neighbouring images overlap while one swipes in and the
 * other swipes out. An optional opening reveal comes from an initial phase, and an optional end
 * reveal is placed from the total duration. The result collects these pieces in order and is
 * delayed by the config's overall delay.
 */
package app.swipe

import app.animation2.AnimationHelper
import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController
import app.reveal.LinearFloatAnimator
import app.reveal.ViewAction
import app.reveal.createRevealWithActions
import app.reveal.toAnimation
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipePhase
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import ui.util.createTimeline
import ui.util.setVisibleOrGone

/**
 * Returns a copy of the phase with the given durations, and each omitted argument keeps its
 * current value. The cast back to T holds because each branch copies the same subtype. Any
 * SwipePhase other than these two subtypes throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T : SwipePhase> T.withDurations(duration: Long = this.duration, revealDuration: Long = this.revealDuration): T =
    when (this) {
        is SwipeAnimPhase -> copy(duration = duration, revealDuration = revealDuration)
        is SwipeAnimInit -> copy(duration = duration, revealDuration = revealDuration)
        else -> error("Unknown type")
    }.let { it as T }


/**
 * Each phase index is also the index of the image and layer pair it animates.
 */
fun LayeredAnimatedImageView.buildSwipeAnimation(
    config: SwipeAnimationConfig,
    params: AnimFactoryFullParams
): AnimationController {
    val images = imagesCountForAnimation
    val phases = config.phases
    // With no images, or with null or empty phases, the function skips straight to the placeholder
    // return at the end.
    if (images != 0 && !phases.isNullOrEmpty()) {
        // Only phase durations are summed, because each reveal sits inside the previous phase's
        // range. For example, durations 1000, 1500 and 2000 give 4500.
        val totalDuration = phases.sumOf { it.duration }
        val zoomOnlyAfterTransition = config.zoomOnlyAfterTransition
        val zoomInterpolation = config.zoomInterpolation
        val revealAnimationParams = params.revealAnimationParams
        if (images == 0) return LinearFloatAnimator("SWIPE", totalDuration)
        clearLayers()
        // The opening reveal is read only when the first phase is a SwipeAnimInit. Otherwise
        // firstAnim stays null and is dropped from the result.
        val reveal = (phases.firstOrNull() as? SwipeAnimInit)?.reveal
        val revealInterpolation = reveal?.interpolation
        val firstAnim = reveal?.frameReveal?.let {
            // The interpolator is applied to the normalized frame reveal. Its times are then
            // rescaled from the reveal's own total duration to the first phase's revealDuration.
            val normalizedRevealTimes = AnimationHelper.withInterpolator(it, revealInterpolation)
            val scaledRevealTimes =
                AnimationHelper.scaleRevealTimes(normalizedRevealTimes,
                    AnimationHelper.totalDuration(reveal),
                    phases[0].revealDuration
                )
            // The reveal runs on the first layer holder and shows the top and bottom views of
            // image 0 after it starts. The trailing block applies setVisibleOrGone to those same
            // two views.
            createRevealWithActions(
                range = scaledRevealTimes,
                target = layerHolder().first,
                revealAnimationParams = params.revealAnimationParams,
                afterStart = listOfNotNull(
                    topPairAt(0)?.first?.let { view -> ViewAction.Show(view) },
                    bottomPairAt(0)?.first?.let { view -> ViewAction.Show(view) }
                )
            ) {
                topPairAt(0)?.first?.setVisibleOrGone()
                bottomPairAt(0)?.first?.setVisibleOrGone()
            }
        }
        // The end reveal range is derived from the summed phase duration, so it is placed against
        // the end of the last phase.
        val endRevealAnim = config.endRevealAnimation.buildEndRevealRange(totalDuration)
            ?.toAnimation(layerHolder().first, params.revealAnimationParams)
        // This start time is mutated inside mapIndexed, so each phase begins at the sum of the
        // earlier phases' durations.
        var startTime = 0L
        val phaseAnims = phases.mapIndexed { imageIndex: Int, sp: SwipePhase ->
            // the phase also covers the reveal of the following one
            val range = sp.duration + (phases.getOrNull(imageIndex + 1)?.revealDuration ?: 0L)
            // The per-image animator covers the whole range, starting at this phase's start time.
            val normalAnim = LayerAnimators.createImageAnimator(this, imageIndex, startTime, range, params.mediaAnimationsPool)
            val r = if (zoomOnlyAfterTransition) sp.revealDuration else 0L
            // With zoomOnlyAfterTransition, the zoom waits out this phase's reveal. For example, a
            // start of 1000, a revealDuration of 300 and a range of 1800 give a zoom from 1300
            // lasting 1500.
            val zoomAnim = createZoomPhase(this, imageIndex, range - r, startTime + r, zoomInterpolation)
            val anims = when (sp) {
                is SwipeAnimPhase -> listOfNotNull(
                    zoomAnim, // main zooming animation
                    bottomPairAt(imageIndex)?.let { pair ->
                        val view = pair.first
                        // All four swipe pieces come from the same transition spanning startTime
                        // plus revealDuration. A null layer pair or a null selected range drops
                        // that entry through listOfNotNull. Tags carry the index, as in
                        // IN_ANIM_CL_2.
                        photoInRange(swipeTransition(sp.inOut, startTime, sp.revealDuration, sp.interpolation))
                            ?.let { transition ->
                                transition.fitToFrame(layerFrame(this, imageIndex))
                                    .copy(tag = "IN_ANIM_CL_" + imageIndex)
                                    .toAnimation(view, revealAnimationParams)
                            }
                    }, // incoming photo
                    bottomPairAt(imageIndex - 1)?.let { pair ->
                        val view = pair.first
                        // The outgoing photo uses the previous image's layer and frame, while its
                        // tag carries the current index.
                        photoOutRange(swipeTransition(sp.inOut, startTime, sp.revealDuration, sp.interpolation))
                            ?.let { transition ->
                                transition.fitToFrame(layerFrame(this, imageIndex - 1))
                                    .copy(tag = "OUT_ANIM_CL_" + imageIndex)
                                    .toAnimation(view, revealAnimationParams)
                            }
                    }, // outgoing photo
                    topPairAt(imageIndex)?.let { pair ->
                        val view = pair.first
                        // The overlay pieces mirror the photo pieces, but they use the top pairs
                        // instead of the bottom pairs.
                        overlayInRange(swipeTransition(sp.inOut, startTime, sp.revealDuration, sp.interpolation))
                            ?.let { transition ->
                                transition.fitToFrame(layerFrame(this, imageIndex))
                                    .copy(tag = "IN_ANIM_NC_" + imageIndex)
                                    .toAnimation(view, revealAnimationParams)
                            }
                    }, // incoming overlay
                    topPairAt(imageIndex - 1)?.let { pair ->
                        val view = pair.first
                        // The outgoing overlay is fitted to the frame of imageIndex - 1, as the
                        // outgoing photo is.
                        overlayOutRange(swipeTransition(sp.inOut, startTime, sp.revealDuration, sp.interpolation))
                            ?.let { transition ->
                                transition.fitToFrame(layerFrame(this, imageIndex - 1))
                                    .copy(tag = "OUT_ANIM_NC_" + imageIndex)
                                    .toAnimation(view, revealAnimationParams)
                            }
                    }, // outgoing overlay
                    normalAnim
                )

                is SwipeAnimInit -> listOfNotNull(
                    zoomAnim, // main zooming animation
                    bottomPairAt(imageIndex)?.let { pair ->
                        val view = pair.first
                        // The clipped first reveal item drives the photo. The interpolator comes
                        // from the first phase's reveal, while the times are scaled to this
                        // phase's revealDuration and delayed to its start. The phase reveal's own
                        // interpolation wins over the item's interpolation.
                        val phaseReveal = sp.reveal
                        phaseReveal?.firstItemInRevealCliped?.let { photoReveal ->
                            AnimationHelper.scaleRevealTimes(
                                AnimationHelper.withInterpolator(photoReveal.fitToFrame(layerFrame(this, imageIndex)), revealInterpolation),
                                AnimationHelper.totalDuration(phaseReveal), sp.revealDuration)
                                .copy(
                                    animationDelay = startTime,
                                    interpolation = phaseReveal.interpolation ?: photoReveal.interpolation
                                )
                                .copy(tag = "REVEAL_IN_ANIM_CL_" + imageIndex)
                                .toAnimation(view, revealAnimationParams)
                        }
                    }, // incoming photo
                    topPairAt(imageIndex)?.let { pair ->
                        val view = pair.first
                        val phaseReveal = sp.reveal
                        // The overlay uses the unclipped first reveal item, scaled and delayed the
                        // same way as the photo.
                        phaseReveal?.firstItemInReveal?.let { firstItem ->
                            AnimationHelper.scaleRevealTimes(
                                AnimationHelper.withInterpolator(firstItem.fitToFrame(layerFrame(this, imageIndex)), revealInterpolation),
                                AnimationHelper.totalDuration(phaseReveal), sp.revealDuration)
                                .copy(
                                    animationDelay = startTime,
                                    interpolation = phaseReveal.interpolation ?: firstItem.interpolation
                                )
                                .copy(tag = "IN_ANIM_NC_" + imageIndex)
                                .toAnimation(view, revealAnimationParams)
                        }
                    }, // incoming overlay
                    normalAnim
                )

                else -> listOfNotNull(zoomAnim, normalAnim)
            }
            // The start time advances only after this phase's animations are built, so they still
            // use the phase's own start.
            startTime += sp.duration
            anims
        }.flatten()
        // The order is the opening reveal, then each phase's animations in phase order, then the
        // end reveal.
        val resultAnim = listOfNotNull(firstAnim) + phaseAnims + endRevealAnim
        return createTimeline(
            "V::SWIPE::ALL",
            delay = config.overallDelay,
            animations = resultAnim,
            extras = emptyList()
        )
    }
    // This placeholder is returned when there are no images or no phases.
    return LinearFloatAnimator("no animation dummy", 1, 0)
}
