/*
 * Shifts or stretches the timing of a layered view's intro. The same change is applied to each of
 * its three reveals that is present: the frame reveal, the first item's reveal and its clipped
 * form. withDelay adds to animationDelay and withEndOffset adds to animationDuration; every other
 * name forwards to one of these two. withRepeat sets loopType to PERIOD only where it is unset and
 * repeatCount is above 0, and the count itself is not stored. Absent reveals stay null.
 */
package app.animator

import app.anim.LoopType
import app.animation4.InitialReveal
import app.reveal.RevealAnimation

/** The catalogue's timing forms of a layered view's intro. */
object AnimatorExtensions {
    /** The intro starting [delay] later. */
    fun withDelay(source: InitialReveal, delay: Long): InitialReveal = source.map { it.copy(animationDelay = it.animationDelay + delay) }

    fun withStartDelay(source: InitialReveal, delay: Long): InitialReveal = withDelay(source, delay)

    /** The intro repeated when [repeatCount] is above 0. */
    fun withRepeat(source: InitialReveal, repeatCount: Int): InitialReveal =
        if (repeatCount > 0) source.map { it.copy(loopType = it.loopType ?: LoopType.PERIOD) } else source

    /**
     * Reveals that are null are skipped. Every other field of InitialReveal is carried over by
     * copy.
     */
    private fun InitialReveal.map(change: (RevealAnimation) -> RevealAnimation) = copy(
        frameReveal = frameReveal?.let(change),
        firstItemInReveal = firstItemInReveal?.let(change),
        firstItemInRevealCliped = firstItemInRevealCliped?.let(change)
    )

    // Forms of FashionStories and FilmStories

    fun withStartOffset(source: InitialReveal, offset: Long): InitialReveal = withDelay(source, offset)

    fun delayStart(source: InitialReveal, delay: Long): InitialReveal = withDelay(source, delay)

    /** The intro ending [offset] later. */
    fun withEndOffset(source: InitialReveal, offset: Long): InitialReveal = source.map { it.copy(animationDuration = it.animationDuration + offset) }

    fun delayEnd(source: InitialReveal, delay: Long): InitialReveal = withEndOffset(source, delay)

    // SeptemberStories' name

    /** The intro starting [delay] later. */
    fun delayed(source: InitialReveal, delay: Long): InitialReveal = withDelay(source, delay)
}

// Forms of TwinStories and StoryCatalog

fun InitialReveal.withStartDelay(delay: Long): InitialReveal = AnimatorExtensions.withStartDelay(this, delay)

/**
 * For example, a reveal with animationDelay 100 shifted by offset 50 gets 150, and its duration
 * stays the same.
 */
fun InitialReveal.withOffset(offset: Long): InitialReveal = AnimatorExtensions.withDelay(this, offset)
