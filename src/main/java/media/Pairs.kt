package media

import app.media.StatusUtil
import app.reveal.RevealAnimation
import app.reveal.TransitionKind

/** MagStories' form: the entry of the view tagged [tag], revealed by the kind over [duration] (StatusUtil.createPair). */
fun TransitionKind.createPair(duration: Long, tag: String): Pair<String, RevealAnimation> = StatusUtil.createPair(this, duration, tag)
