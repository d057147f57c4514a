/*
 * Extension forms of AnimatorExtensions' start and end offsets, so that an intro can be shifted or
 * stretched by calling them on the reveal itself.
 */
package app.animator

import app.animation4.InitialReveal

/* MoodboardStories' forms of the timing of a layered view's intro (AnimatorExtensions'). */

fun InitialReveal.withStartOffset(offset: Long): InitialReveal = AnimatorExtensions.withStartOffset(this, offset)

fun InitialReveal.withEndOffset(offset: Long): InitialReveal = AnimatorExtensions.withEndOffset(this, offset)
