/*
 * Chainable RevealAnimation transforms, each returning a new animation. Some make a data-class
 * copy with a few fields changed. Others call AnimationBuilder, or app.reveal functions imported
 * as delayedBy and lastingFor, because same-named imports would resolve to these extensions and
 * call themselves. Later calls override fields that earlier calls set, so resetOnRepeat then
 * pingPong leaves MIRROR. move reads the views' current geometry, so it needs views that have been
 * laid out.
 */
package reveal

import android.view.View
import app.anim.LoopType
import app.reveal.AnimationBuilder
import app.reveal.AnimationController
import app.reveal.RevealAnimation
import app.reveal.SliceParams
import app.reveal.toAnimation
import app.reveal.withDelay as delayedBy
import app.reveal.withDuration as lastingFor
import com.obnotra.storymaker.utils.PrepareAction
import com.obnotra.storymaker.utils.RevealAnimationParams

/*
 * AvatarStories' names for the transforms of a RevealAnimation; where app.reveal or
 * AnimationBuilder has the transform, the name leads to it.
 */

fun RevealAnimation.withDelay(delay: Long): RevealAnimation = delayedBy(delay)

fun RevealAnimation.withDuration(duration: Long): RevealAnimation = lastingFor(duration)

/**
 * Sets only the starting alpha; the ending alpha is left as it was.
 */
fun RevealAnimation.fromAlpha(alpha: Float): RevealAnimation = copy(fromAlpha = alpha)

fun RevealAnimation.fromRotation(degrees: Float): RevealAnimation = AnimationBuilder.fromRotation(this, degrees)

fun RevealAnimation.fromScale(scale: Float): RevealAnimation = AnimationBuilder.fromScale(this, scale)

fun RevealAnimation.toScale(scale: Float): RevealAnimation = AnimationBuilder.toScale(this, scale)

fun RevealAnimation.fromTranslationX(offset: Float): RevealAnimation = AnimationBuilder.fromTranslationX(this, offset)

fun RevealAnimation.toTranslationX(offset: Float): RevealAnimation = AnimationBuilder.toTranslationX(this, offset)

fun RevealAnimation.fromTranslationY(offset: Float): RevealAnimation = AnimationBuilder.fromTranslationY(this, offset)

fun RevealAnimation.withPivot(pivotX: Float, pivotY: Float): RevealAnimation = AnimationBuilder.withPivot(this, pivotX, pivotY)

/**
 * Only ever sets reversed to true; nothing here sets it back to false.
 */
fun RevealAnimation.inverted(): RevealAnimation = copy(reversed = true)

/** Each repeat starts over from the "from" values. */
fun RevealAnimation.resetOnRepeat(): RevealAnimation = copy(loopType = LoopType.PERIOD)

/** Each repeat plays back the way the one before came. */
fun RevealAnimation.pingPong(): RevealAnimation = copy(loopType = LoopType.MIRROR)

/**
 * Keeps a loop type that is already set, so pingPong followed by repeating stays MIRROR; with none
 * set, it uses PERIOD.
 */
fun RevealAnimation.repeating(): RevealAnimation = copy(loopType = loopType ?: LoopType.PERIOD)

/**
 * Identical to repeating; no repeat count is set.
 */
fun RevealAnimation.repeatInfinitely(): RevealAnimation = repeating()

/** The view's alpha, not its visibility, hides it until the reveal starts. */
fun RevealAnimation.asAlpha(): RevealAnimation = copy(hideAlphaBeforeStart = true)

/**
 * Sets invisibleBeforeStart, whereas asAlpha sets hideAlphaBeforeStart.
 */
fun RevealAnimation.startHidden(): RevealAnimation = copy(invisibleBeforeStart = true)

/** Comes in from the other side. */
fun RevealAnimation.mirrored(): RevealAnimation = copy(fromOffsetX = -fromOffsetX, toOffsetX = -toOffsetX)

/** A slanted cut of the view about [pivotY] whose two edges move from [fromX1], [fromX2] to [toX1], [toX2]. */
fun RevealAnimation.asSkew(pivotY: Float, fromX1: Float, fromX2: Float, toX1: Float, toX2: Float): RevealAnimation =
    copy(sliceX = SliceParams(pivotY, fromX1, fromX2, toX1, toX2))

/** Shown for [visibleFor] after it starts, then hidden by [hide]. */
fun RevealAnimation.followedBy(hide: RevealAnimation, visibleFor: Long): RevealAnimation =
    copy(endAnimation = hide, visibleDuration = visibleFor)

/**
 * Replaces any earlier prepare actions rather than adding to them; calling it with no actions
 * gives an empty list.
 */
fun RevealAnimation.prepare(vararg actions: PrepareAction): RevealAnimation = copy(prepareActions = actions.toList())

/**
 * Brings the view [to] in from where [from] stands, [part] of the way, as large as [from] is
 * beside it; [times] above 1 repeats the move.
 */
fun RevealAnimation.move(from: View, to: View, part: Float = 1f, times: Int = 1): RevealAnimation {
    // Returns 0 when b is 0 or less, so an unmeasured target gives no offset instead of dividing
    // by zero.
    fun ratio(a: Int, b: Int) = if (b > 0) a.toFloat() / b else 0f
    // Offsets are in units of the target's size. For example, from.left 100, to.left 300, to.width
    // 200 and part 0.5 give 0.5 × (−200 / 200) = −0.5. If either width or either height is 0, the
    // existing scale on that axis is kept.
    val moved = copy(
        fromOffsetX = part * ratio(from.left - to.left, to.width),
        fromOffsetY = part * ratio(from.top - to.top, to.height),
        fromScaleX = if (from.width > 0 && to.width > 0) ratio(from.width, to.width) else fromScaleX,
        fromScaleY = if (from.height > 0 && to.height > 0) ratio(from.height, to.height) else fromScaleY
    )
    // times only switches repetition on through repeating; any value above 1 has the same effect,
    // and the count itself is not stored.
    return if (times > 1) moved.repeating() else moved
}

/**
 * Returns whatever toAnimation returns for this view and params, including null.
 */
fun RevealAnimation.buildFor(view: View, params: RevealAnimationParams): AnimationController? = toAnimation(view, params)

/** A controller that only takes up [duration], where a view to animate is missing. */
fun idleController(tag: String, duration: Long): AnimationController = AnimationBuilder.timer(tag, duration)
