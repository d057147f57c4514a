package entries

import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import timing.timedEntry

/** SeptemberStories' entries of its element reveals. */
object ElementEntries {
    /** The view tagged [tag] revealed by [kind] after [delay] over [duration]. */
    fun createEntry(kind: TransitionKind, delay: Long, duration: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        timedEntry(kind, delay, duration, easing, speed, tag)
}
