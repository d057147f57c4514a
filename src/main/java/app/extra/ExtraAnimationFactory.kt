/*
 * Forwards a tag and a reveal to app.factory's entry, which pairs the two unchanged.
 */
package app.extra

import app.reveal.RevealAnimation

/** FashionStories' form of an entry of a template's extra reveals (app.factory.ExtraAnimationFactory.entry). */
object ExtraAnimationFactory {
    fun forTag(tag: String, reveal: RevealAnimation): Pair<String, RevealAnimation> = app.factory.ExtraAnimationFactory.entry(tag, reveal)
}
