/*
 * Top-level forms for a reveal entry that starts at once: both pass a delay of 0 and the given
 * duration on to delayedBuilder.
 */
package app.stories

import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.texteffects.delayedBuilder

/*
 * StoryCatalog's entries of a template's element reveals, reached without an import; each leads
 * to delayedBuilder (effectEntry).
 */

/** The view tagged [id] revealed by [key] from the start, over [duration]. */
fun builder(id: String, key: TransitionKind, duration: Long): Pair<String, RevealAnimation> = delayedBuilder(id, key, 0L, duration)

/**
 * Gives the same entry as builder, under a second name.
 */
fun transition(id: String, key: TransitionKind, duration: Long): Pair<String, RevealAnimation> = builder(id, key, duration)
