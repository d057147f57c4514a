/*
 * Thin wrappers that each pass a reveal to one AnimationBuilder or AnimationPresets2 member and
 * return its result: conversion, grouping, starting scale, duration, and the intro of a layered
 * view.
 */
package reveal

import app.animation.AnimationPresets2
import app.animation4.InitialReveal
import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation

/** MediumStories' forms of a reveal and of a layered view's intro. */
object RevealUtils {
    /**
     * Goes to AnimationBuilder.toRevealAnimation, and toRevealGroup calls this too, so both always
     * give the same result.
     */
    fun toReveal(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.toRevealAnimation(reveal)

    /** The reveal of a group of views, which each take it as it is. */
    fun toRevealGroup(reveal: RevealAnimation): RevealAnimation = toReveal(reveal)

    /** Settles from [scale]. */
    fun withScale(reveal: RevealAnimation, scale: Float): RevealAnimation = AnimationBuilder.fromScale(reveal, scale)

    fun withTime(reveal: RevealAnimation, duration: Long): RevealAnimation = AnimationBuilder.withDuration(reveal, duration)

    /** The intro that shows the whole view by [reveal]. */
    fun toInitialReveal(reveal: RevealAnimation): InitialReveal = AnimationPresets2.reveal(reveal)
}
