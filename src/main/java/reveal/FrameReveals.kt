/*
 * Extension transforms on RevealAnimation. Most forward to AnimationBuilder; withFrom and withTo
 * pick an axis from the animation's own offsets, and slice sets a default SliceParams.
 */
package reveal

import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation
import app.reveal.SliceParams
import app.reveal.withEasing

/*
 * FrameStories' names for the transforms of a RevealAnimation (beside AvatarStories' in
 * RevealChain.kt); where AnimationBuilder has the transform, the name leads to it.
 */

/** Scales the view to [scale]. */
fun RevealAnimation.withScale(scale: Float): RevealAnimation = AnimationBuilder.withScale(this, scale)

/**
 * Same as withScale, with zoom passed straight on.
 */
fun RevealAnimation.withZoom(zoom: Float): RevealAnimation = withScale(zoom)

/** Scales about ([pivotX], [pivotY]) with its change of scale made [zoom] times as large. */
fun RevealAnimation.withPivot(pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation =
    AnimationBuilder.withPivotZoom(this, pivotX, pivotY, zoom)

/** Moves to [offset] of the view's width. */
fun RevealAnimation.withOffsetX(offset: Float): RevealAnimation = AnimationBuilder.toTranslationX(this, offset)

/**
 * Vertical counterpart of withOffsetX; it sets only the end offset.
 */
fun RevealAnimation.withOffsetY(offset: Float): RevealAnimation = AnimationBuilder.toTranslationY(this, offset)

/** Starts from [offset] on the axis it moves along: the vertical one unless it moves only sideways. */
fun RevealAnimation.withFrom(offset: Float): RevealAnimation =
    if (movesSideways()) copy(fromOffsetX = offset) else copy(fromOffsetY = offset)

/** Ends at [offset] on the axis it moves along. */
fun RevealAnimation.withTo(offset: Float): RevealAnimation =
    if (movesSideways()) copy(toOffsetX = offset) else copy(toOffsetY = offset)

/**
 * Sideways means equal Y offsets and differing X offsets. A move from (0,0) to (1,0) is sideways,
 * so withFrom(0.5f) sets fromOffsetX. A still animation, (0,0) to (0,0), is not, so the Y offset
 * is set.
 */
private fun RevealAnimation.movesSideways() = fromOffsetY == toOffsetY && fromOffsetX != toOffsetX

/**
 * withEasing is called with no arguments, so the easing is its default.
 */
fun RevealAnimation.withInterpolation(): RevealAnimation = withEasing()

/** The view is cut into two slices that close in from its sides. */
fun RevealAnimation.slice(): RevealAnimation = copy(sliceX = SliceParams())
