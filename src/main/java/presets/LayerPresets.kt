/*
 * Preset intros and transitions for masked layered views. MaskMotions wraps one RevealAnimation in
 * AnimationPresets2.reveal. That animation is either a static-mask extra animation given to
 * AnimationBuilder.create, or a TransitionKind's base animation with a duration, delay or scale
 * applied. LayerEffects builds InOutReveal transitions, mostly from one shared fadeOutPreset. Its
 * shake composes its own show from TransitionKind.NONE and pairs it with a hide built from NONE.
 */
package presets

import app.anim.LoopType
import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.InteractiveReveal
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.TransitionKind
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraBorderAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraOffsetXAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraOffsetYAnimation
import com.obnotra.storymaker.utils.extraanimations.staticmask.StaticMaskExtraProgressAnimation

/**
 * AvatarStories' intros of a masked layered view: the view shows through its mask, which opens
 * by one of the static-mask extra animations or by a reveal of the whole view.
 */
object MaskMotions {
    /**
     * The progress animation is built with its constructor defaults; no range is given here.
     */
    fun staticMaskProgress(): InitialReveal = AnimationPresets2.reveal(AnimationBuilder.create(StaticMaskExtraProgressAnimation()))

    /**
     * The mask's vertical offset runs from 1f to 0f, so it ends at zero offset.
     */
    fun staticMaskOffsetY(): InitialReveal =
        AnimationPresets2.reveal(AnimationBuilder.create(StaticMaskExtraOffsetYAnimation(fromOffsetY = 1f, toOffsetY = 0f)))

    /**
     * Same shape as staticMaskOffsetY, on the horizontal axis and starting from -1f, the opposite
     * sign.
     */
    fun slideMask(): InitialReveal =
        AnimationPresets2.reveal(AnimationBuilder.create(StaticMaskExtraOffsetXAnimation(fromOffsetX = -1f, toOffsetX = 0f)))

    /** The mask's edge narrows from half the view's shorter side to nothing. */
    fun glowingEdge(): InitialReveal =
        AnimationPresets2.reveal(AnimationBuilder.create(StaticMaskExtraBorderAnimation(fromBorder = null, toBorder = 0f)))

    /**
     * With the default startOffset of 0, ZOOM_IN's base animation is passed to delayed with no
     * delay; a positive value postpones it by that amount.
     */
    fun zoomInSequence(startOffset: Long = 0L): InitialReveal =
        AnimationPresets2.reveal(AnimationBuilder.delayed(TransitionKind.ZOOM_IN.animation, startOffset))

    /** The view swells from [from] to [to] and back, each way over [duration]. */
    fun zoomPulse(duration: Long, from: Float, to: Float): InitialReveal = AnimationPresets2.reveal(
        AnimationBuilder.withDuration(AnimationBuilder.withScale(TransitionKind.SHOW.animation, from, to), duration).copy(loopType = LoopType.MIRROR)
    )

    /**
     * Only the duration changes from the kind's base animation: ZOOM_IN here, CIRCULAR in
     * waveReveal.
     */
    fun scaleReveal(duration: Long): InitialReveal = AnimationPresets2.reveal(AnimationBuilder.withDuration(TransitionKind.ZOOM_IN.animation, duration))

    fun waveReveal(duration: Long): InitialReveal = AnimationPresets2.reveal(AnimationBuilder.withDuration(TransitionKind.CIRCULAR.animation, duration))

    /**
     * SHOW's base animation is used as it stands, with no duration, delay or mask animation of its
     * own.
     */
    fun fullReveal(): InitialReveal = AnimationPresets2.reveal(TransitionKind.SHOW.animation)
}

/** AvatarStories' transitions between the images of a layered view. */
object LayerEffects {
    /**
     * One preset is shared by circular, circularEased, fade and swing; it is read once, when
     * LayerEffects is first used.
     */
    private val presets = AnimationPresets.fadeOutPreset

    fun circular(): InOutReveal = presets.createCircularFade(1000L)

    /**
     * copy keeps every field of the circular fade built for duration and replaces only its
     * interpolation with easing.
     */
    fun circularEased(duration: Long, easing: EasingType): InOutReveal = presets.createCircularFade(duration).copy(interpolation = easing)

    fun fade(): InOutReveal = presets.createAlphaFade(1000L)

    /**
     * Unlike FrameMotions.hold, this uses the createHold call that takes a duration.
     */
    fun steady(duration: Long): InOutReveal = AnimationPresets.createHold(duration)

    /** The new image swings in from [fromX] at [scale] while the old one leaves for [toX], over [duration]. */
    fun swing(fromX: Float, toX: Float, scale: Float, duration: Long): InOutReveal =
        AnimationPresets.createBounce(presets, fromX, toX, scale, duration, 0)

    /** The new photo comes in at [scale] from ([dx], [dy]), turning from [fromDegrees] to [toDegrees]. */
    fun shake(scale: Float, dx: Float, dy: Float, fromDegrees: Float, toDegrees: Float): InOutReveal = InOutReveal(
        show2 = InteractiveReveal(
            secondary = AnimationBuilder.asShow(
                AnimationBuilder.toRotation(
                    AnimationBuilder.fromRotation(
                        AnimationBuilder.fromTranslationY(AnimationBuilder.fromTranslationX(AnimationBuilder.fromScale(TransitionKind.NONE.animation, scale), dx), dy),
                        fromDegrees
                    ), toDegrees
                )
            )
        ),
        hide2 = InteractiveReveal(AnimationBuilder.asHide(TransitionKind.NONE.animation))
    )
}
