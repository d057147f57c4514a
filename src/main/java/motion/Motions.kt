/*
 * Two catalogues of preset motions for layered photo views: ImageMotions gives InitialReveal
 * intros for the first photo, and FrameMotions gives InOutReveal transitions between photos. Each
 * function either forwards to AnimationPresets2 or AnimationPresets, or builds a RevealAnimation
 * from TransitionKind.NONE with AnimationBuilder and hands it to AnimationPresets2.reveal. Nothing
 * is stored between calls, so they can be used in any order.
 */
package motion

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind

/** FrameStories' intros of a layered view: how it shows its first photo (AnimationPresets2). */
object ImageMotions {
    /** The view shows over [duration]. */
    fun moving(duration: Long): InitialReveal = AnimationPresets2.showWithDuration(duration)

    fun still(): InitialReveal = AnimationPresets2.noTransition()

    /** The view comes in from [offset] of its width to the side. */
    fun shifted(offset: Float): InitialReveal =
        AnimationPresets2.reveal(AnimationBuilder.fromTranslationX(TransitionKind.NONE.animation, offset))

    fun drift(): InitialReveal = AnimationPresets2.drift()

    /**
     * panForward and panBackward take no duration or offset, so their timing and distance are
     * whatever panIn and panOut set.
     */
    fun panForward(): InitialReveal = AnimationPresets2.panIn()

    fun panBackward(): InitialReveal = AnimationPresets2.panOut()

    /** The view shows while its photo turns into place. */
    fun tilt(): InitialReveal = AnimationPresets2.reveal(
        TransitionKind.SHOW.animation,
        clipped = AnimationBuilder.withDuration(AnimationBuilder.fromRotation(TransitionKind.NONE.animation, -5f), 1500L)
    )
}

/** FrameStories' transitions from one photo to the next (AnimationPresets). */
object FrameMotions {
    /** The photo comes in from [fromX] and goes out to [toX] of its width. */
    fun slide(fromX: Float, toX: Float): InOutReveal = AnimationPresets.createTranslateDefault(fromX, toX)

    fun fade(): InOutReveal = AnimationPresets.createFade()

    /** The next photo opens in a circle. */
    fun enter(): InOutReveal = AnimationPresets.createZoomInDefault()

    /** The next photo bounces in while the last one fades out. */
    fun exit(): InOutReveal = AnimationPresets.fadeOutPreset.createZoomInAlphaOut()

    fun hold(): InOutReveal = AnimationPresets.createHold()

    /**
     * slideLeft and slideRight take no offsets; use slide when the start and end fractions must be
     * chosen.
     */
    fun slideLeft(): InOutReveal = AnimationPresets.createSlideLeft()

    fun slideRight(): InOutReveal = AnimationPresets.createSlideRight()

    /** The photo comes in from [fromY] of its height turning from [rotation] degrees and goes out to ([toX], [toY]). */
    fun move(fromY: Float, toX: Float, toY: Float, rotation: Float): InOutReveal =
        AnimationPresets.createRotate(fromX = 0f, toX = toX, fromY = fromY, toY = toY, fromRotation = rotation)
}
