/*
 * Reorders arguments for effectEntry, which yields the pair a template stores for each element
 * reveal, and for findView on a story's TagsResolver. EffectFactory's form makes easing and speed
 * optional, and TextEffectFactory's passes only kind, key and delay. createEffect skips the pair
 * and returns the reveal alone.
 */
package app.stories

import android.view.View
import app.animation4.Story
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry
import app.reveal.delayed

/*
 * The names the catalogue files of this package reach without an import: their forms of an entry
 * of a template's element reveals (each leads to effectEntry) and of a view lookup by tag.
 */

/** The entries of AlbumStories and CatalogStories: [kind] after [delay] on the view tagged [key]. */
object EffectFactory {
    /**
     * Key comes last so that callers can name it after the optional arguments; with neither given,
     * effectEntry gets null easing and speed 1.
     */
    fun create(kind: TransitionKind, delay: Long, easing: EasingType? = null, speed: Int = 1, key: String): Pair<String, RevealAnimation> =
        effectEntry(kind, key, delay, easing = easing, speed = speed)
}

/** CatalogStories' entries of its text views. */
object TextEffectFactory {
    /**
     * Passes no easing or speed, so effectEntry's own defaults for them apply.
     */
    fun create(kind: TransitionKind, delay: Long, key: String): Pair<String, RevealAnimation> = effectEntry(kind, key, delay)

    // TwinStories' names: the reveal of a text view, [kind] after [delay]

    fun createEffect(kind: TransitionKind, delay: Long): RevealAnimation = kind.animation.delayed(delay)

    /**
     * Same result as createEffect, under a second name.
     */
    fun createPlainEffect(kind: TransitionKind, delay: Long): RevealAnimation = createEffect(kind, delay)
}

/** AvatarStories' entries: [kind] after [delay] on the view tagged [tag]. */
fun delayedEntry(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    effectEntry(kind, tag, delay, easing = easing, speed = speed)

/** The story view tagged [tag], null when the layout has none. */
fun Story.TagsResolver.getTagView(tag: String): View? = findView(tag)

/**
 * Same lookup as getTagView, under a second name.
 */
fun Story.TagsResolver.getView(tag: String): View? = findView(tag)
