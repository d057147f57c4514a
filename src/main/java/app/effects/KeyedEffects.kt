package app.effects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import effects.shownEntry

/** MoodboardStories' entry: the view tagged [tag] shown by [kind] after [delay]. */
fun keyedEffect(kind: TransitionKind, delay: Long, tag: String): Pair<String, RevealAnimation> = shownEntry(kind, delay, tag)
