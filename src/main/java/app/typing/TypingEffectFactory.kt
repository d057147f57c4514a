package app.typing

import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import timing.timedEntry

/** PaletteStories' typed texts. */
object TypingEffectFactory {
    /** The view tagged [tag] typed in by [kind] after [delay] over [duration]. */
    fun typingEffect(kind: TransitionKind, delay: Long, duration: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        timedEntry(kind, delay, duration, easing, speed, tag)
}
