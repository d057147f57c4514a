package app.texteffects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** StoryCatalog's entry of a template's element reveals: the view tagged [tag] revealed by [kind] after [delay], lasting [duration]. */
fun delayedBuilder(tag: String, kind: TransitionKind, delay: Long, duration: Long): Pair<String, RevealAnimation> =
    effectEntry(kind, tag, delay, duration)
