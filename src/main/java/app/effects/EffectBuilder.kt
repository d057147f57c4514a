package app.effects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.stories.builder
import app.reveal.effectEntry

/** StoryCatalog's and FashionStories' forms of a template's element reveals. */
object EffectBuilder {
    /** The one entry: the view tagged [tag] revealed by [kind] over [duration]. */
    fun create(tag: String, kind: TransitionKind, duration: Long): Map<String, RevealAnimation> = mapOf(builder(tag, kind, duration))

    /** The one entry: the view tagged [tag] revealed by [kind] after [delay]. */
    fun textMapOf(kind: TransitionKind, delay: Long, tag: String): Map<String, RevealAnimation> = mapOf(effectEntry(kind, tag, delay))
}
