package timing

import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry

/** AvatarStories' entry: the view tagged [tag] revealed by [kind] after [delay] over [duration]. */
fun timedEntry(kind: TransitionKind, delay: Long, duration: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    effectEntry(kind, tag, delay, duration, easing, speed)
