/*
 * Collects the given pairs into a read-only map; a repeated key keeps its last value.
 */
package app.effects

import app.reveal.RevealAnimation

/** AlbumStories' form of a template's map of element reveals. */
object EffectMapBuilder {
    fun toEffectMap(vararg entries: Pair<String, RevealAnimation>): Map<String, RevealAnimation> = mapOf(*entries)
}
