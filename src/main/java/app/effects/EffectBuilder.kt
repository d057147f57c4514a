package app.effects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** FashionStories' form of a template's element reveals. */
object EffectBuilder {
    /** The one entry: the view tagged [tag] revealed by [kind] after [delay]. */
    fun textMapOf(kind: TransitionKind, delay: Long, tag: String): Map<String, RevealAnimation> = mapOf(effectEntry(kind, tag, delay))
}
