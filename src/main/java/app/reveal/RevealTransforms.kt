/*
 * Defines the catalogue's chain of reveal transforms, plus effectEntry, which builds one
 * tag-to-reveal entry from a kind and its timing. Timing and easing go through AnimationBuilder.
 * Loop type, end state, reversal, start alpha and end scales are set directly with copy.
 */
package app.reveal

import app.anim.LoopType

/*
 * The transforms of a RevealAnimation in the chained form the catalogue writes them in
 * (TransitionKind.ZOOM_IN.reveal.delayed(500L)); each leads to AnimationBuilder where it has the
 * transform. A reveal goes from its "from" values to its "to" values.
 */

/** The easing a reveal takes when a template asks for one without naming it. */
val DEFAULT_EASING = EasingType.EASY_IN_OUT

/**
 * The one delay transform; withDelay and withStartDelay below pass straight through to it.
 */
fun RevealAnimation.delayed(delay: Long): RevealAnimation = AnimationBuilder.delayed(this, delay)

fun RevealAnimation.withDelay(delay: Long): RevealAnimation = delayed(delay)

fun RevealAnimation.withStartDelay(delay: Long): RevealAnimation = delayed(delay)

fun RevealAnimation.withDuration(duration: Long): RevealAnimation = AnimationBuilder.withDuration(this, duration)

/**
 * Omitting the argument gives DEFAULT_EASING; an explicit null is handed on to AnimationBuilder as
 * null.
 */
fun RevealAnimation.withEasing(easing: EasingType? = DEFAULT_EASING): RevealAnimation = AnimationBuilder.withEasing(this, easing)

fun RevealAnimation.smoothed(): RevealAnimation = withEasing()

/** Starts over from its "from" values on every repeat. */
fun RevealAnimation.repeating(): RevealAnimation = copy(loopType = loopType ?: LoopType.PERIOD)

/** Plays back and forth. */
fun RevealAnimation.reversing(): RevealAnimation = copy(loopType = LoopType.MIRROR)

/** Stays as it ends instead of being hidden. */
fun RevealAnimation.keepingEndState(): RevealAnimation = copy(hideOnEnd = false)

/**
 * Sets the start scale; scale below sets the end scale, both through AnimationBuilder.
 */
fun RevealAnimation.startScale(scale: Float): RevealAnimation = AnimationBuilder.fromScale(this, scale)

fun RevealAnimation.scale(scale: Float): RevealAnimation = AnimationBuilder.toScale(this, scale)

/**
 * Sets only the end scales, with copy; the start scales stay as they were.
 */
fun RevealAnimation.withScaleXY(scaleX: Float, scaleY: Float): RevealAnimation = copy(toScaleX = scaleX, toScaleY = scaleY)

/** Shows its view from the moment it starts. */
fun RevealAnimation.asStartReveal(): RevealAnimation = AnimationBuilder.asShow(this)

/** Marks the reveal to be played backwards. */
fun RevealAnimation.inverted(): RevealAnimation = copy(reversed = true)

/**
 * Only the start alpha changes: on ALPHA_OUT, withAlpha(0.3f) fades from 0.3 to 0.
 */
fun RevealAnimation.withAlpha(alpha: Float): RevealAnimation = copy(fromAlpha = alpha)

/** Comes in from [offset] of its width to the side. */
fun RevealAnimation.withOffset(offset: Float): RevealAnimation = AnimationBuilder.fromTranslationX(this, offset)

/** Settles from [scale] around the pivot ([pivotX], [pivotY]), fractions of the view's size. */
fun RevealAnimation.withScalePivot(pivotX: Float, pivotY: Float, scale: Float): RevealAnimation =
    AnimationBuilder.fromScale(AnimationBuilder.withPivot(this, pivotX, pivotY), scale)

/**
 * The element tagged [tag] revealed by [kind] after [delay], lasting [duration] when given, eased
 * by [easing] when given and played [speed] times as fast: the entry of a template's map of
 * element reveals, which each catalogue file builds under its own name.
 */
fun effectEntry(
    kind: TransitionKind,
    tag: String,
    delay: Long,
    duration: Long? = null,
    easing: EasingType? = null,
    speed: Int = 1
): Pair<String, RevealAnimation> {
    // The steps run in this order: delay, then duration if given, then easing if given, then
    // speed, and speed 1 skips withSpeed. For example, effectEntry(FROM_LEFT, "title", 500L) gives
    // "title" paired with FROM_LEFT's reveal delayed by 500.
    val timed = kind.animation.delayed(delay).let { if (duration != null) it.withDuration(duration) else it }
    val eased = if (easing != null) timed.withEasing(easing) else timed
    return tag to if (speed != 1) AnimationBuilder.withSpeed(eased, speed.toFloat()) else eased
}
