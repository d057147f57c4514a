/*
 * Builds story animation presets from reveal animations. A density getter and a timing extension
 * sit at the top level, followed by sideways entries keyed by view tag and then layered
 * animations. Every layered form goes through StoryUtils.defaultInstance.createAnimation with a
 * reveal for the view, which may carry a clipped animation, and a one-element list for what
 * follows. The clipped animations run 3000 ms. The shorter forms call createWithEasing with fixed
 * defaults, so changing that method changes all of them.
 */
package app.animation2

import android.content.res.Resources
import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.BaseAnimationFactory
import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry
import app.reveal.withEasing
import app.reveal.withOffset
import app.stories2.StoryUtils
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import app.animation4.InOutReveal
import app.animation4.InteractiveReveal
import app.reveal.EasingType

/** The screen's density, pixels per dp. */
val density: Float get() = Resources.getSystem().displayMetrics.density

/** The reveal timed by the extra animation [tag] of [list] where the story has it, else by [delay] and [duration]. */
fun RevealAnimation.applyExtraTiming(list: List<ExtraAnimationConfig>?, tag: String, delay: Long, duration: Long): RevealAnimation =
    AnimationHelper.applyExtraTiming(this, list, tag, delay, duration)

/** CatalogStories' entries of views that come in sideways. */
object TextSlideEffect {
    /** The view tagged [key] comes in by [kind] from [offset] of its width to the side, after [delay], eased. */
    fun create(kind: TransitionKind, offset: Float, delay: Long, key: String): Pair<String, RevealAnimation> =
        effectEntry(kind, key, delay).let { (tag, reveal) -> tag to reveal.withOffset(offset).withEasing() }

    /** MagazineStories' names: the view tagged [propertyTag] comes in by [kind] from [factor] of its width, after [duration]. */
    fun create(propertyTag: String, kind: TransitionKind, factor: Float, duration: Long): Pair<String, RevealAnimation> =
        create(kind, factor, duration, propertyTag)
}

/** CatalogStories' layered animations that zoom their photos. */
object ScalePresets {
    /**
     * The view shows by [elements1] while its first photo settles from [imageScale] to
     * [targetScaleX], [targetScaleY]; later photos fade in.
     */
    fun scaleIn(imageScale: Float, targetScaleX: Float, targetScaleY: Float, elements1: RevealAnimation): BaseAnimationFactory {
        // copy keeps every other setting of TransitionKind.NONE.animation and sets only the four
        // scale values. The 3000 ms duration is applied in the next call, matching what settling
        // does for the other forms.
        val photo = TransitionKind.NONE.animation.copy(
            fromScaleX = imageScale, fromScaleY = imageScale, toScaleX = targetScaleX, toScaleY = targetScaleY
        )
        // The second argument is a one-element list holding a 1000 ms alpha fade from
        // fadeOutPreset.
        return StoryUtils.defaultInstance.createAnimation(
            AnimationPresets2.reveal(elements1, clipped = AnimationBuilder.withDuration(photo, 3000L)),
            AnimationPresets.singletonList2(AnimationPresets.fadeOutPreset.createAlphaFade(1000L))
        )
    }

    // Forms of TwinStories and StoryCatalog

    /** The view shows at once while its first photo settles from [start] to [end] of its size; later photos come by [transition]. */
    fun createScale(start: Float, end: Float, transition: InOutReveal): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(
        AnimationPresets2.reveal(TransitionKind.SHOW.animation, clipped = settling(AnimationBuilder.withScale(TransitionKind.NONE.animation, start, end))),
        AnimationPresets.singletonList2(transition)
    )

    /**
     * The view shows by [fadeConfig] while its first photo comes from [startFractionX] of its
     * width and grows to [targetValue] of its size; later photos fade in.
     */
    fun createScaleWithOffset(startFractionX: Float, targetValue: Float, fadeConfig: RevealAnimation): BaseAnimationFactory =
        StoryUtils.defaultInstance.createAnimation(
            AnimationPresets2.reveal(
                fadeConfig,
                clipped = settling(AnimationBuilder.fromTranslationX(AnimationBuilder.toScale(TransitionKind.NONE.animation, targetValue), startFractionX))
            ),
            AnimationPresets.singletonList2(AnimationPresets.fadeOutPreset.createAlphaFade(1000L))
        )

    /**
     * createScale and createScaleWithOffset both use this, so their clipped animations run 3000
     * ms.
     */
    private fun settling(photo: RevealAnimation): RevealAnimation = AnimationBuilder.withDuration(photo, 3000L)

    // Forms of MagazineStories, MediumStories and PaletteStories

    /**
     * MediumStories' layered animation: the view shows by [reveal]; a new photo comes in from
     * ([startTextWidth], [startTextHeight]) to [endTextWidth] of the view's size, the last one goes out
     * to ([endX1], [endY1]) shrinking to [endScale], each over [duration], eased by [easing].
     */
    fun createWithEasing(
        startTextWidth: Float,
        endTextWidth: Float,
        startTextHeight: Float,
        endX1: Float,
        endY1: Float,
        endScale: Float,
        easing: EasingType?,
        duration: Long,
        reveal: RevealAnimation
    ): BaseAnimationFactory {
        // Duration and easing are applied once here, so comeIn and goOut share the same timing. A
        // null easing is passed on as is.
        val photo = AnimationBuilder.withEasing(AnimationBuilder.withDuration(TransitionKind.NONE.animation, duration), easing)
        // comeIn starts at (startTextWidth, startTextHeight) and ends at endTextWidth on x. Its
        // other end values come from photo.
        val comeIn = photo.copy(fromOffsetX = startTextWidth, toOffsetX = endTextWidth, fromOffsetY = startTextHeight)
        // goOut ends at (endX1, endY1), scaled to endScale on both axes. Its start values come
        // from photo.
        val goOut = photo.copy(toOffsetX = endX1, toOffsetY = endY1, toScaleX = endScale, toScaleY = endScale)
        // The two copies, passed through asShow and asHide, become the secondary of two
        // InteractiveReveals inside one InOutReveal.
        return StoryUtils.defaultInstance.createAnimation(
            AnimationPresets2.reveal(reveal),
            listOf(InOutReveal(InteractiveReveal(secondary = AnimationBuilder.asShow(comeIn)), InteractiveReveal(secondary = AnimationBuilder.asHide(goOut))))
        )
    }

    /** MediumStories' layered animation: photos come in from [startTextWidth] and go out to [startX1] of the view's width. */
    fun create(startTextWidth: Float, startX1: Float, reveal: RevealAnimation): BaseAnimationFactory =
        createWithEasing(startTextWidth, 0f, 0f, startX1, 0f, 1f, null, 1000L, reveal)

    /**
     * PaletteStories' layered animation: the view fades in; photos come in from [bias] of its width
     * and go out to the other side, each over [animationDuration] seconds.
     */
    fun createScaleAnimation(bias: Float, animationDuration: Float): BaseAnimationFactory =
        createWithEasing(bias, 0f, 0f, -bias, 0f, 1f, null, (animationDuration * 1000).toLong(), TransitionKind.ALPHA.animation)

    /** MagazineStories' names. */
    val defaultScale: ScalePresets get() = this

    /**
     * Delegates to createScaleAnimation, so duration is in seconds: 0.5 gives 500 ms. Photos leave
     * toward -fromX with no easing and a scale of 1.
     */
    fun createScale(fromX: Float, duration: Float): BaseAnimationFactory = createScaleAnimation(fromX, duration)
}
