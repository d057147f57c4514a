/*
 * Per-catalogue names that all lead to delayedEntry, plus read-only property aliases on
 * AnimFactoryParams and preset shortcuts on AnimationPresets. Every entry form takes the same five
 * arguments in the same order and passes them through unchanged, so the forms differ only in name.
 * None of the extensions adds state; each reads or forwards on every call.
 */
package app.stories

import android.view.View
import app.animation.AnimationPresets
import app.animation4.InOutReveal
import app.animation4.AnimFactoryParams
import app.animation4.Story
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind

/*
 * The names that MagazineStories, MediumStories, MoodboardStories, PaletteStories and the PaletteMove
 * factories reach without an import: their forms of an entry of a template's element reveals (each
 * leads to delayedEntry), of the params of an animation factory, and their argument names for two presets.
 */

/** PaletteStories' entries: [kind] after [delay] on the view tagged [tag]. */
object EffectFactory2 {
    /**
     * The capitalized function name stays as callers write it, so the naming-convention warning is
     * suppressed rather than the name changed.
     */
    @Suppress("FunctionName")
    fun Static(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        delayedEntry(kind, delay, easing, speed, tag)
}

/** PaletteStories' entries of its text views. */
object TextEffectFactory2 {
    /**
     * Same arguments, same order and same result as EffectFactory2.Static.
     */
    fun textEffect(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        delayedEntry(kind, delay, easing, speed, tag)
}

/** MoodboardStories' entries: [kind] after [delay] on the view tagged [tag]. */
fun effectWithDuration(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    delayedEntry(kind, delay, easing, speed, tag)

/**
 * Same as effectWithDuration; despite the name there is no duration parameter, only delay.
 */
fun textEffectWithDuration(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    delayedEntry(kind, delay, easing, speed, tag)

/** The PaletteMove factories' names for the params' view lookup and length. */
val AnimFactoryParams.tagsResolver2: Story.TagsResolver get() = tagsResolver

/**
 * Forwards to findView, so it returns null exactly when findView does.
 */
fun Story.TagsResolver.findViewByTag(tag: String): View? = findView(tag)

/**
 * Reads animationDuration again on every access; nothing is cached.
 */
val AnimFactoryParams.animationDuration2: Long get() = animationDuration

/** MagazineStories' names for the shared instance's createTranslateDefault (TwinStories names them startFraction, endFraction). */
fun AnimationPresets.createTranslateDefault(startPos: Float, endPos: Float): InOutReveal = createTranslateDefault(startPos, endPos)

/** MediumStories' name for createCircularFade's length (durationMs in TwinStories). */
fun AnimationPresets.Companion.createCircularFade(duration: Long): InOutReveal = createCircularFade(duration)
