/*
 * Gives one catalogue's names as plain functions that take the reveal first, and another's as
 * extensions, all delegating to AnimationBuilder or to the chained forms of RevealTransforms.kt.
 * The plain functions share names with extension functions in the package and are told apart by
 * having no receiver.
 */
package app.reveal

import app.animation4.InOutReveal
import app.animation4.InteractiveReveal

/*
 * ValentineStories' and TwinStories' names for the transforms of a RevealAnimation; where
 * AnimationBuilder or RevealTransforms has the transform, the name leads to it.
 */

/** ValentineStories' name for the named transitions. */
typealias AnimationType = TransitionKind

// ValentineStories' names: the reveal first

/** Shown from the start of its reveal. */
fun startRange(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.asShow(reveal)

/** Hidden at the end of its reveal. */
fun endRange(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.asHide(reveal)

/** Plays back and forth. */
fun mirrored(reveal: RevealAnimation): RevealAnimation = reveal.reversing()

/**
 * Follows the same rule as the extension: a loop type already set is kept, and only a missing one
 * becomes PERIOD.
 */
fun repeating(reveal: RevealAnimation): RevealAnimation = reveal.repeating()

fun withDuration(reveal: RevealAnimation, d: Long): RevealAnimation = AnimationBuilder.withDuration(reveal, d)

/**
 * The start argument is the delay itself, passed to AnimationBuilder.delayed.
 */
fun withDelay(reveal: RevealAnimation, start: Long): RevealAnimation = AnimationBuilder.delayed(reveal, start)

/**
 * Takes DEFAULT_EASING, the default of the extension form.
 */
fun withEasing(reveal: RevealAnimation): RevealAnimation = reveal.withEasing()

/** Comes from [from] of the view's width to the side. */
fun withStart(reveal: RevealAnimation, from: Float): RevealAnimation = AnimationBuilder.fromTranslationX(reveal, from)

/** Goes to [to] of the view's width to the side. */
fun withEnd(reveal: RevealAnimation, to: Float): RevealAnimation = AnimationBuilder.toTranslationX(reveal, to)

/** Turns in from [direction] degrees. */
fun withDirection(reveal: RevealAnimation, direction: Float): RevealAnimation = AnimationBuilder.fromRotation(reveal, direction)

/**
 * Rocks back and forth between [baseScale] of its size turned by [angleRange] degrees and its
 * own pose. [pReps] and [qReps], the swings of the turn and of the size within the reveal, have
 * no place in a reveal's one timeline: both swing together, once each way per reveal.
 */
fun withOscillation(
    reveal: RevealAnimation,
    baseScale: Float,
    angleRange: Float,
    @Suppress("UNUSED_PARAMETER") pReps: Float,
    @Suppress("UNUSED_PARAMETER") qReps: Float
): RevealAnimation = AnimationBuilder.fromRotation(AnimationBuilder.fromScale(reveal, baseScale), angleRange).reversing()

// TwinStories' names

fun RevealAnimation.withScale(scale: Float): RevealAnimation = AnimationBuilder.toScale(this, scale)

/**
 * Overloads the five-argument withTranslation by having three arguments. The pivot fractions and
 * zoom are handed as they are to AnimationBuilder.withTransform.
 */
fun RevealAnimation.withTranslation(pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation =
    AnimationBuilder.withTransform(this, pivotX, pivotY, zoom)

/** A layer transition that brings the new image in by this reveal. */
fun RevealAnimation.toInOut(): InOutReveal = InOutReveal(InteractiveReveal(AnimationBuilder.asShow(this)))
