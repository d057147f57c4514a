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
}

/** CatalogStories' layered animations that zoom their photos. */
object ScalePresets {
    /**
     * The view shows by [elements1] while its first photo settles from [imageScale] to
     * [targetScaleX], [targetScaleY]; later photos fade in.
     */
    fun scaleIn(imageScale: Float, targetScaleX: Float, targetScaleY: Float, elements1: RevealAnimation): BaseAnimationFactory {
        val photo = TransitionKind.NONE.animation.copy(
            fromScaleX = imageScale, fromScaleY = imageScale, toScaleX = targetScaleX, toScaleY = targetScaleY
        )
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

    private fun settling(photo: RevealAnimation): RevealAnimation = AnimationBuilder.withDuration(photo, 3000L)
}
