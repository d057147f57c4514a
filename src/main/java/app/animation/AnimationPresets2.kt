/*
 * Catalogue of InitialReveal presets for a layered image view's intro. Every preset ends in the
 * companion's reveal, which packs up to three RevealAnimation layers and an optional easing. Most
 * take a TransitionKind's base animation and change only its duration, delay, scale, offset or
 * rotation through AnimationBuilder, or copy the result to swap a field. The instance methods and
 * the companion's many aliases all reach secondInstance, so one preset often has several names
 * with identical output. The companion also holds the colour palette and a recursive reset of clip
 * and offset effects.
 */
package app.animation

import android.view.ViewGroup
import app.animation4.InitialReveal
import app.callbacks2.CircleClipAnimator
import app.callbacks2.OffsetAnimatable
import app.reveal.AnimationBuilder
import app.reveal.CircularParams
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.shiftedBy
import app.reveal.withDuration
import app.reveal.zoomedTo

/**
 * Intro presets of a layered image view: how it shows its first image. [reveal] builds them; the
 * catalogue reaches them by the names below, on the shared instance or on the class.
 */
class AnimationPresets2 {

    // AlbumStories' presets, on its shared instance

    fun noTransition(): InitialReveal = reveal(TransitionKind.SHOW.animation)

    /**
     * A duration of 0 makes the show immediate, while noTransition keeps whatever duration SHOW's
     * base animation has.
     */
    fun showInstant(): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.SHOW.animation, 0L))

    /**
     * showWithDuration(0) gives the same result as showInstant.
     */
    fun showWithDuration(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.SHOW.animation, duration))

    /**
     * Only the frame layer is set here. The item and clipped layers and the easing stay null, as
     * in every single-argument reveal call.
     */
    fun fadeInWithDuration(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.ALPHA.animation, duration))

    /**
     * The slide comes from FROM_LEFT's base animation, and only its duration is replaced.
     * FROM_RIGHT below works the same way.
     */
    fun slideFromLeft(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.FROM_LEFT.animation, duration))

    fun slideFromRight(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.FROM_RIGHT.animation, duration))

    /** The view grows as a circle from its centre, after [delay]. */
    fun pointMorphIn(delay: Long): InitialReveal = pointMorph(0.5f, 0.5f, delay)

    /**
     * x and y are fractions of the view's size, as the centre form's (0.5, 0.5) shows, so (0, 0.5)
     * starts the circle at the middle of the left edge.
     */
    fun pointMorphInLeft(delay: Long): InitialReveal = pointMorph(0f, 0.5f, delay)

    /**
     * (1, 0.5) starts the circle at the middle of the right edge.
     */
    fun pointMorphInRight(delay: Long): InitialReveal = pointMorph(1f, 0.5f, delay)

    /**
     * (0.5, 1) starts the circle at the middle of the bottom edge.
     */
    fun pointMorphInBottom(delay: Long): InitialReveal = pointMorph(0.5f, 1f, delay)

    /**
     * The CIRCULAR base is copied with only its circle origin replaced and is then delayed. Its
     * duration stays CIRCULAR's own.
     */
    private fun pointMorph(x: Float, y: Float, delay: Long): InitialReveal =
        reveal(AnimationBuilder.delayed(TransitionKind.CIRCULAR.animation.copy(circular = CircularParams(fromX = x, fromY = y)), delay))

    /**
     * The companion can call the class's private zoom methods, which is how fadeZoomOut, zoomIn
     * and zoomOut reach them.
     */
    companion object {
        // @JvmField exposes the shared instance as a static field to Java callers. The class has
        // no fields of its own, so every instance gives the same presets.
        @JvmField
        val secondInstance = AnimationPresets2()

        /** The colour pickers' palette, read from resources once (ColorsListView). */
        var predefinedColors: IntArray? = null

        /**
         * The timeline's replay starts from the elements' own look: every view of [host] that an
         * animation clips or offsets drops that effect.
         */
        fun resetStickerTransformDefault(host: ViewGroup) {
            // The walk recurses into every nested ViewGroup, so effects are dropped at any depth.
            // A child that is both an OffsetAnimatable and a CircleClipAnimator gets both resets.
            for (i in 0 until host.childCount) {
                val child = host.getChildAt(i)
                (child as? OffsetAnimatable)?.reset()
                (child as? CircleClipAnimator)?.reset()
                // The walk is depth-first: a group's own effects are reset before its children are
                // visited.
                if (child is ViewGroup) resetStickerTransformDefault(child)
            }
        }

        /**
         * The intro: [frame] shows the whole view, [item] its first image with the frame it sits
         * in, [clipped] only the photo within its clip, all eased by [easing] when given.
         */
        fun reveal(
            frame: RevealAnimation?,
            item: RevealAnimation? = null,
            clipped: RevealAnimation? = null,
            easing: EasingType? = null
        ): InitialReveal = InitialReveal(frame, item, clipped, easing)

        // AlbumStories' names: the first argument is the shared instance

        fun getSecondInstance(): AnimationPresets2 = secondInstance

        // Thanks to the default argument, fadeInDefault() and fadeInDefault(secondInstance) are
        // the same 1000 ms fade, and many aliases below end here.
        fun fadeInDefault(fadeIn: AnimationPresets2 = secondInstance): InitialReveal = fadeIn.fadeInWithDuration(1000L)

        // The result is the 1000 ms ZOOM_OUT, with no fade added.
        fun fadeZoomOut(fadeIn: AnimationPresets2 = secondInstance): InitialReveal =
            fadeIn.zoomOutWithDuration(1000L)

        // These are fixed 1000 ms slides from the left and from the right.
        fun slideFromLeftDefault(fadeIn: AnimationPresets2 = secondInstance): InitialReveal = fadeIn.slideFromLeft(1000L)

        fun slideFromRightDefault(fadeIn: AnimationPresets2 = secondInstance): InitialReveal = fadeIn.slideFromRight(1000L)

        /** Fades in from [fromAlpha] while settling from [scaleX], [scaleY]. */
        fun fadeInAlphaWithScale(fadeIn: AnimationPresets2 = secondInstance, scaleX: Float, scaleY: Float, fromAlpha: Float): InitialReveal =
            fadeIn.fadeInWithDuration(1000L).let {
                // Only frameReveal's start values change, and a null frameReveal stays null. For
                // example, 1.1, 1.1, 0 starts the view at 110% of its size and invisible.
                it.copy(frameReveal = it.frameReveal?.copy(fromScaleX = scaleX, fromScaleY = scaleY, fromAlpha = fromAlpha))
            }

        /** Fades in coming from [startX], [startY] (fractions of its size) over [duration]. */
        fun fadeInWithOffset(fadeIn: AnimationPresets2 = secondInstance, startX: Float, startY: Float, duration: Long = 1000L): InitialReveal =
            fadeIn.fadeInWithDuration(duration).let {
                // Only the frame layer's start offset is replaced. The fade's duration still comes
                // from the duration argument, 1000 ms by default.
                it.copy(frameReveal = it.frameReveal?.copy(fromOffsetX = startX, fromOffsetY = startY))
            }

        // This is the 1000 ms ZOOM_IN with only the easing swapped, BOUNCE unless another is
        // passed.
        fun showWithBounce(show: AnimationPresets2 = secondInstance, easing: EasingType = EasingType.BOUNCE): InitialReveal =
            show.zoomInWithDuration(1000L).copy(interpolation = easing)

        // CatalogStories' names

        fun fadeInWithOffset(startX: Float, startY: Float): InitialReveal = fadeInWithOffset(secondInstance, startX, startY)

        // This forwards to the instance method of the same name on secondInstance.
        fun showWithDuration(duration: Long): InitialReveal = secondInstance.showWithDuration(duration)

        // It gives the same output as showWithDuration.
        fun showFirst(duration: Long): InitialReveal = secondInstance.showWithDuration(duration)

        // showNext(d) equals showDelayed(d).
        fun showNext(delay: Long): InitialReveal = showDelayed(delay)

        // SHOW's base animation is delayed by delay, and its duration stays SHOW's own.
        fun showDelayed(delay: Long): InitialReveal = reveal(AnimationBuilder.delayed(TransitionKind.SHOW.animation, delay))

        // Both names give the 1000 ms default fade.
        fun fadeInPlain(): InitialReveal = fadeInDefault()

        fun fadeInStart(): InitialReveal = fadeInDefault()

        // This is the same fade at 500 ms; the next two run 1500 ms and 2000 ms.
        fun fadeInQuick(): InitialReveal = secondInstance.fadeInWithDuration(500L)

        fun fadeInSlow(): InitialReveal = secondInstance.fadeInWithDuration(1500L)

        fun fadeInLong(): InitialReveal = secondInstance.fadeInWithDuration(2000L)

        // This is the 1000 ms fade with EASY_IN_OUT set on the whole InitialReveal, not on a
        // single layer.
        fun fadeInSoft(): InitialReveal = fadeInDefault().copy(interpolation = EasingType.EASY_IN_OUT)

        /** Fades in coming from [offset] of its width to the side. */
        fun fadeIn(offset: Float): InitialReveal = fadeInWithOffset(offset, 0f)

        // These are the no-argument forms of the fixed 1000 ms side slides.
        fun slideFromLeft(): InitialReveal = slideFromLeftDefault()

        fun slideFromRight(): InitialReveal = slideFromRightDefault()

        /** The photo drifts into place within its clip, the view shown as it is. */
        fun panIn(): InitialReveal = pan(AnimationBuilder.fromScale(TransitionKind.NONE.animation, 1.2f))

        // It is the mirror of panIn: the photo ends at scale 1.2 instead of starting there.
        fun panOut(): InitialReveal = pan(AnimationBuilder.toScale(TransitionKind.NONE.animation, 1.2f))

        // The two pans use opposite signs on the same axis: -0.2 from the top and 0.2 from the
        // bottom.
        fun panFromTop(): InitialReveal = pan(AnimationBuilder.fromTranslationY(TransitionKind.NONE.animation, -0.2f))

        fun panFromBottom(): InitialReveal = pan(AnimationBuilder.fromTranslationY(TransitionKind.NONE.animation, 0.2f))

        // Every pan shows the view with SHOW and puts the photo motion, fixed at 1500 ms, into the
        // clipped layer, while the item layer stays null.
        private fun pan(photo: RevealAnimation): InitialReveal =
            reveal(TransitionKind.SHOW.animation, clipped = AnimationBuilder.withDuration(photo, 1500L))

        // Forms of TwinStories, ValentineStories and StoryCatalog

        fun slideFromLeftDefaultAlt(): InitialReveal = slideFromLeftDefault()

        // It is the same 1000 ms slide from the left, with no fade added.
        fun slideFromLeftFade(): InitialReveal = slideFromLeftDefault()

        // This is FROM_TOP over 1000 ms, and the four top-slide names below are aliases of it.
        fun slideFromTop(): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.FROM_TOP.animation, 1000L))

        // This is FROM_BOTTOM over 1000 ms.
        fun slideFromBottom(): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.FROM_BOTTOM.animation, 1000L))

        fun slideFromTopFade(): InitialReveal = slideFromTop()

        fun slideFromTopFadeDefault(): InitialReveal = slideFromTop()

        fun slideInFromTopDefault(): InitialReveal = slideFromTop()

        fun slideFromTopAlpha(): InitialReveal = slideFromTop()

        // These forward to the instance circle presets on secondInstance with the given delay.
        fun pointMorphInBottom(delay: Long): InitialReveal = secondInstance.pointMorphInBottom(delay)

        fun pointMorphInLeft(delay: Long): InitialReveal = secondInstance.pointMorphInLeft(delay)

        // start and end are passed on as the x and y offsets of fadeInWithOffset, not as a delay.
        fun fadeInWithDelay(start: Float, end: Float): InitialReveal = fadeInWithOffset(start, end)

        // It is the 1000 ms default fade.
        fun fadeIn(): InitialReveal = fadeInDefault()

        // show(d) is showWithDuration(d).
        fun show(duration: Long): InitialReveal = showWithDuration(duration)

        // These forward to the instance forms: the unchanged SHOW, and SHOW at 0 ms.
        fun noTransition(): InitialReveal = secondInstance.noTransition()

        fun showInstant(): InitialReveal = secondInstance.showInstant()

        // The show is fixed at 1000 ms.
        fun revealWithDuration(): InitialReveal = showWithDuration(1000L)

        /** The view grows as a circle from its left side, eased by [easing]. */
        fun showWithSideMorphBounce(easing: EasingType = EasingType.BOUNCE): InitialReveal = secondInstance.pointMorphInLeft(0L).copy(interpolation = easing)

        /** The view fades in as a circle growing from its centre over [duration]. */
        fun circularAlphaFade(duration: Long): InitialReveal =
            reveal(AnimationBuilder.withDuration(TransitionKind.CIRCULAR.animation.copy(fromAlpha = 0f), duration))

        // Forms of FashionStories, FilmStories, LoupeStories and MagStories

        fun idle(): InitialReveal = noTransition()

        // hold is the zero-duration show, while idle is the unchanged SHOW.
        fun hold(): InitialReveal = showInstant()

        /** The shared instance's default fade. */
        fun fadeOutDefault(): InitialReveal = fadeInDefault()

        // These are public forms of the private zoom methods, called on secondInstance.
        fun zoomIn(durationMs: Long): InitialReveal = secondInstance.zoomInWithDuration(durationMs)

        fun zoomOut(durationMs: Long): InitialReveal = secondInstance.zoomOutWithDuration(durationMs)

        /** The zoom-in, [delay] later. */
        fun zoomInSequence(delay: Long): InitialReveal = reveal(AnimationBuilder.delayed(TransitionKind.ZOOM_IN.animation, delay))

        /** The view shows while its photo settles from a slight close-up over [durationMs]. */
        fun slowZoom(durationMs: Long): InitialReveal =
            reveal(TransitionKind.SHOW.animation, clipped = AnimationBuilder.withDuration(AnimationBuilder.fromScale(TransitionKind.NONE.animation, 1.1f), durationMs))

        /** The view shows while its photo drifts into place over [duration]. */
        fun drift(duration: Long = 1500L): InitialReveal =
            reveal(TransitionKind.SHOW.animation, clipped = AnimationBuilder.withDuration(AnimationBuilder.fromTranslationX(TransitionKind.NONE.animation, -0.1f), duration))

        /** The view shows while its photo moves to [toX] of its width, zooming in by [toZoom] percent, over [durationMs]. */
        fun zoomSlide(toX: Float, toZoom: Float, durationMs: Long, easing: EasingType? = null): InitialReveal =
            reveal(TransitionKind.SHOW.animation, clipped = TransitionKind.NONE.animation.shiftedBy(toX).zoomedTo(toZoom).withDuration(durationMs), easing = easing)

        /** The view turns into place from [toRotate] degrees. */
        fun rotate(toRotate: Float): InitialReveal = reveal(AnimationBuilder.fromRotation(TransitionKind.ALPHA.animation, toRotate))

        /** Fades in while settling from a slight close-up, over [duration]. */
        fun fadeInAlphaWithScale(fadeIn: AnimationPresets2 = secondInstance, duration: Long): InitialReveal =
            fadeInAlphaWithScale(fadeIn, 1.1f, 1.1f, 0f).let { it.copy(frameReveal = it.frameReveal?.withDuration(duration)) }

        // BOUNCE comes from showWithBounce's default argument.
        fun showWithTimedBounce(): InitialReveal = showWithBounce()

        // This overload passes the given easing on to the 1000 ms zoom-in.
        fun showWithBounce(easingType: EasingType): InitialReveal = showWithBounce(secondInstance, easingType)

        /** Grows from [fromScale] to [toScale], bouncing. */
        fun showWithScaleBounce(fromScale: Float, toScale: Float): InitialReveal =
            reveal(AnimationBuilder.withScale(TransitionKind.ALPHA.animation, fromScale, toScale), easing = EasingType.BOUNCE)

        /** Grows as a circle from its centre, eased by [easingType]. */
        fun showWithPointMorphBounce(easingType: EasingType): InitialReveal = secondInstance.pointMorphIn(0L).copy(interpolation = easingType)

        // Forms of MagazineStories, MediumStories, MoodboardStories, PaletteStories and SeptemberStories

        fun defaultTransition(): InitialReveal = fadeInDefault()

        // Like defaultTransition, this is the 1000 ms default fade.
        fun fadeInAlphaDefault(): InitialReveal = fadeInDefault()

        // It slides in from the left over 1000 ms.
        fun slideIn(): InitialReveal = slideFromLeftDefault()

        // This forwards to secondInstance's instance method with the given duration.
        fun slideFromLeft(duration: Long): InitialReveal = secondInstance.slideFromLeft(duration)

        // It is the 1000 ms ZOOM_OUT of fadeZoomOut.
        fun fadeZoomOutPlaceholder(): InitialReveal = fadeZoomOut()

        // It is a plain fade of the whole view with the given duration.
        fun fadeBackground(duration: Long): InitialReveal = secondInstance.fadeInWithDuration(duration)

        /** Fades in while settling from [scaleX], [scaleY], over [duration]. */
        fun fadeInAlphaWithScale(scaleX: Float, scaleY: Float, duration: Long = 1000L): InitialReveal =
            fadeInAlphaWithScale(secondInstance, scaleX, scaleY, 0f).let { it.copy(frameReveal = it.frameReveal?.let { reveal -> AnimationBuilder.withDuration(reveal, duration) }) }

        // timed replaces only the base animation's duration, so slideDownFade(800) is FROM_TOP at
        // 800 ms.
        fun slideDownFade(duration: Long): InitialReveal = timed(TransitionKind.FROM_TOP, duration)

        fun slideUpFade(duration: Long): InitialReveal = timed(TransitionKind.FROM_BOTTOM, duration)

        fun slideFromLeftAlpha(duration: Long): InitialReveal = timed(TransitionKind.FROM_LEFT, duration)

        fun slideFromRightAlpha(duration: Long): InitialReveal = timed(TransitionKind.FROM_RIGHT, duration)

        fun zoomInFade(duration: Long): InitialReveal = timed(TransitionKind.ZOOM_IN, duration)

        fun zoomOutFade(duration: Long): InitialReveal = timed(TransitionKind.ZOOM_OUT, duration)

        // scaleIn and scaleInDefault are identical 1000 ms ZOOM_IN presets, and scaleOutDefault is
        // the ZOOM_OUT counterpart.
        fun scaleIn(): InitialReveal = timed(TransitionKind.ZOOM_IN, 1000L)

        fun scaleInDefault(): InitialReveal = timed(TransitionKind.ZOOM_IN, 1000L)

        fun scaleOutDefault(): InitialReveal = timed(TransitionKind.ZOOM_OUT, 1000L)

        /** The view grows as a circle over [duration]. */
        fun revealIn(duration: Long): InitialReveal = timed(TransitionKind.CIRCULAR, duration)

        /** Zooms in from a bounce over [duration]. */
        fun showWithBounce(duration: Long): InitialReveal =
            reveal(AnimationBuilder.withDuration(TransitionKind.ZOOM_IN.animation, duration), easing = EasingType.BOUNCE)

        /** Fades in turning into place from 10 degrees to the left. */
        fun rotateInDefault(): InitialReveal = reveal(AnimationBuilder.fromRotation(TransitionKind.ALPHA.animation, -10f))

        /** Fades in turning into place from 10 degrees to the right. */
        fun rotateOutDefault(): InitialReveal = reveal(AnimationBuilder.fromRotation(TransitionKind.ALPHA.animation, 10f))

        /** The view shows while its photo settles from a close-up within its clip, over [duration]. */
        fun zoomBackground(duration: Long): InitialReveal =
            reveal(TransitionKind.SHOW.animation, clipped = AnimationBuilder.withDuration(AnimationBuilder.fromScale(TransitionKind.NONE.animation, 1.2f), duration))

        // It is the same as panIn: the photo settles from scale 1.2 over 1500 ms in the clipped
        // layer.
        fun scaleBackground(): InitialReveal = panIn()

        /** The view comes in from [offset] of its width to the side, shown as it moves. */
        fun shiftBackground(offset: Float): InitialReveal =
            reveal(AnimationBuilder.fromTranslationX(TransitionKind.SHOW.animation, offset))

        // Shared by the duration-only presets, it gives the same shape as the instance's fade and
        // slide methods.
        private fun timed(kind: TransitionKind, duration: Long): InitialReveal =
            reveal(AnimationBuilder.withDuration(kind.animation, duration))
    }

    /**
     * This is private, so outside callers reach it through the companion's zoomOut or fadeZoomOut.
     */
    private fun zoomOutWithDuration(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.ZOOM_OUT.animation, duration))

    private fun zoomInWithDuration(duration: Long): InitialReveal = reveal(AnimationBuilder.withDuration(TransitionKind.ZOOM_IN.animation, duration))

    // MagazineStories' names on its shared instance

    /** Shows while settling from a slight close-up. */
    fun showScaled(): InitialReveal = AnimationPresets2.reveal(AnimationBuilder.fromScale(TransitionKind.SHOW.animation, 1.1f))

    /**
     * This is the 1000 ms show with only the InitialReveal's easing replaced.
     */
    fun showEased(easing: EasingType): InitialReveal = showWithDuration(1000L).copy(interpolation = easing)

    /** Stays hidden for [duration], then shows. */
    fun hideWithDuration(duration: Long): InitialReveal = AnimationPresets2.showDelayed(duration)

    /**
     * The delay is fixed at 1000 ms.
     */
    fun showDelayed(): InitialReveal = AnimationPresets2.showDelayed(1000L)

    /** Shows turned by [degrees]. */
    fun showRotated(degrees: Float): InitialReveal =
        AnimationPresets2.reveal(TransitionKind.SHOW.animation.copy(fromRotation = degrees, toRotation = degrees))
}
