package effects

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** AvatarStories' entry: the view tagged [tag] shown by [kind] after [delay]. */
fun shownEntry(kind: TransitionKind, delay: Long, tag: String): Pair<String, RevealAnimation> = effectEntry(kind, tag, delay)
