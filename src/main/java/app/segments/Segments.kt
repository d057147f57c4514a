package app.segments

import app.animation4.ComplexReveal
import app.reveal.RevealAnimation

/*
 * The timing of a cycle of reveals: each segment's reveals are timed from the start of the cycle.
 */

private val ComplexReveal.reveals: List<RevealAnimation> get() = listOfNotNull(noCrop, crop)

/** Where the cycle's first reveal starts. */
fun totalShift(segments: List<ComplexReveal>): Long = segments.flatMap { it.reveals }.minOfOrNull { it.animationDelay } ?: 0L

/** Where the cycle's last reveal ends. */
fun totalLength(segments: List<ComplexReveal>): Long =
    segments.flatMap { it.reveals }.maxOfOrNull { it.animationDelay + it.animationDuration } ?: 0L
