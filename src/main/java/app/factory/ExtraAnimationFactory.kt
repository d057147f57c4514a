/*
 * Pairs a tag with its reveal, as is, using Kotlin's to.
 */
package app.factory

import app.reveal.RevealAnimation

/** AlbumStories' form of an entry of a template's map of element reveals. */
object ExtraAnimationFactory {
    fun entry(tag: String, reveal: RevealAnimation): Pair<String, RevealAnimation> = tag to reveal
}
