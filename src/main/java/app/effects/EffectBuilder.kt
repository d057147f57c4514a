package app.effects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.stories.builder

/** StoryCatalog's form of a template's element reveals. */
object EffectBuilder {
    /** The one entry: the view tagged [tag] revealed by [kind] over [duration]. */
    fun create(tag: String, kind: TransitionKind, duration: Long): Map<String, RevealAnimation> = mapOf(builder(tag, kind, duration))
}
