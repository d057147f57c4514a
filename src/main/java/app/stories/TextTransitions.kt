package app.stories

import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** The entries of a template's element reveals under the names of FilmStories, LoupeStories, MagStories and MagazineStories (effectEntry). */
object TextTransitions {
    /** FilmStories': the view tagged [tag] revealed by [kind] after [delay], eased by [easing] and [speed] times as fast. */
    fun textEffectPair(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        effectEntry(kind, tag, delay, easing = easing, speed = speed)

    /** MagStories'. */
    fun createTransition(kind: TransitionKind, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        textEffectPair(kind, delay, easing, speed, tag)

    /** LoupeStories'. */
    fun transitionEntry(kind: TransitionKind, delay: Long, key: String): Pair<String, RevealAnimation> = effectEntry(kind, key, delay)

    /** MagazineStories': the view tagged [propertyTag] revealed by [kind] after [startDelay]. */
    fun create(propertyTag: String, kind: TransitionKind, startDelay: Long): Pair<String, RevealAnimation> =
        effectEntry(kind, propertyTag, startDelay)
}

/** MagazineStories' name for the entries of its bars and texts alike. */
typealias RevealTransitions = TextTransitions
