/*
 * Adds chained reveal transforms: all but withRange hand the reveal to AnimationBuilder with the
 * argument reshaped, such as a percentage turned into a scale factor. withRange instead narrows
 * the reveal's own start and end values with copy and leaves the receiver as it was.
 */
package app.reveal

/*
 * FilmStories' names for the transforms of a RevealAnimation, in the chained form of
 * RevealTransforms.kt; each leads to AnimationBuilder where it has the transform.
 */

fun RevealAnimation.eased(): RevealAnimation = withEasing()

/** Moves to [offset] of its width to the side. */
fun RevealAnimation.shiftedBy(offset: Float): RevealAnimation = AnimationBuilder.toTranslationX(this, offset)

/** Zooms in by [percent] of its size: 30 ends at 1.3 times. */
fun RevealAnimation.zoomedTo(percent: Float): RevealAnimation = AnimationBuilder.toScale(this, 1f + percent / 100f)

/**
 * Sets the start and end scale together, in that order, where zoomedTo takes a single percentage.
 */
fun RevealAnimation.withScale(from: Float, to: Float): RevealAnimation = AnimationBuilder.withScale(this, from, to)

/**
 * Plays only the part from [start] to [end] (fractions) of its change of alpha, offset and scale:
 * FROM_TOP over 0.99 to 1 drops by a hundredth of the view's height.
 */
fun RevealAnimation.withRange(start: Float, end: Float): RevealAnimation {
    // Linear interpolation: with fromAlpha 0, toAlpha 1, start 0.5 and end 1, alpha runs from 0.5
    // to 1. Rotation, pivot and timing keep their values.
    fun part(from: Float, to: Float, at: Float) = from + (to - from) * at
    return copy(
        fromAlpha = part(fromAlpha, toAlpha, start), toAlpha = part(fromAlpha, toAlpha, end),
        fromOffsetX = part(fromOffsetX, toOffsetX, start), toOffsetX = part(fromOffsetX, toOffsetX, end),
        fromOffsetY = part(fromOffsetY, toOffsetY, start), toOffsetY = part(fromOffsetY, toOffsetY, end),
        fromScaleX = part(fromScaleX, toScaleX, start), toScaleX = part(fromScaleX, toScaleX, end),
        fromScaleY = part(fromScaleY, toScaleY, start), toScaleY = part(fromScaleY, toScaleY, end)
    )
}
