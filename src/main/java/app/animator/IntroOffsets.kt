package app.animator

import app.animation4.InitialReveal

/* MoodboardStories' forms of the timing of a layered view's intro. */

/** The intro starting [offset] later. */
fun InitialReveal.withStartOffset(offset: Long): InitialReveal = AnimatorExtensions.withDelay(this, offset)

/** The intro with [offset] as its reveal delay. */
fun InitialReveal.withEndOffset(offset: Long): InitialReveal = copy(revealDelay = offset.toInt())
