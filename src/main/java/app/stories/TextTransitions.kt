package app.stories

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** The entries of a template's element reveals under MagazineStories' names (effectEntry). */
object TextTransitions {
    /** MagazineStories': the view tagged [propertyTag] revealed by [kind] after [startDelay]. */
    fun create(propertyTag: String, kind: TransitionKind, startDelay: Long): Pair<String, RevealAnimation> =
        effectEntry(kind, propertyTag, startDelay)
}

/** MagazineStories' name for the entries of its bars and texts alike. */
typealias RevealTransitions = TextTransitions
