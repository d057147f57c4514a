/*
 * Adds more catalogue names for reveal transforms, each a one-line pass-through to
 * AnimationBuilder, to RevealTransforms.kt or to functions in package reveal. moveBetween is the
 * exception: it works out end offsets from where two laid-out views stand. Several names here are
 * the same transform: withFactor and withShift both set the start offset along x, and build and
 * prepared both regenerate.
 */
package app.reveal

import android.view.View
import app.anim.LoopType
import com.obnotra.storymaker.utils.PrepareAction
import com.obnotra.storymaker.utils.RevealAnimationParams
import reveal.buildFor
import reveal.idleController
import reveal.prepare
import reveal.mirrored as fromOtherSide

/*
 * The transforms of a RevealAnimation in the chained forms of MagazineStories, MoodboardStories,
 * PaletteStories and the PaletteMove factories; each leads to AnimationBuilder, RevealTransforms.kt
 * or AvatarStories' forms in package reveal where they have the transform.
 */

// MagazineStories' names

/** Comes in from [factor] of its width to the side. */
fun RevealAnimation.withFactor(factor: Float): RevealAnimation = withOffset(factor)

/** Fades in from transparent as it moves. */
fun RevealAnimation.withFade(): RevealAnimation = copy(fromAlpha = 0f)

/** The reveal as the template keeps it: a copy of its own. */
fun RevealAnimation.build(): RevealAnimation = AnimationBuilder.regenerate(this)

// MoodboardStories' names

fun RevealAnimation.delay(delay: Long): RevealAnimation = delayed(delay)

fun RevealAnimation.withDefaults(): RevealAnimation = AnimationBuilder.withDefaults(this)

fun RevealAnimation.withShift(shift: Float): RevealAnimation = withOffset(shift)

fun RevealAnimation.asShowReveal(): RevealAnimation = AnimationBuilder.asShow(this)

/**
 * The import alias keeps this call apart from the function of the same name declared here.
 */
fun RevealAnimation.mirrored(): RevealAnimation = fromOtherSide()

// PaletteStories' names

/** Ready to play: a copy of its own, as the template keeps it. */
fun RevealAnimation.prepared(): RevealAnimation = AnimationBuilder.regenerate(this)

/** Plays over and over, starting over each time. */
fun RevealAnimation.looped(): RevealAnimation = copy(loopType = LoopType.PERIOD)

fun RevealAnimation.withOffsetX(offset: Float): RevealAnimation = AnimationBuilder.fromTranslationX(this, offset)

fun RevealAnimation.withOffsetY(offset: Float): RevealAnimation = AnimationBuilder.fromTranslationY(this, offset)

// The PaletteMove factories' names

/** Moves [view] to where [target] stands, offsets being fractions of the view's size. */
fun RevealAnimation.moveBetween(target: View, view: View): RevealAnimation {
    // Guards against a zero or negative size, giving offset 0 instead of dividing by it.
    fun ratio(a: Int, b: Int) = if (b > 0) a.toFloat() / b else 0f
    // left and top are positions within each view's parent. With target.left 300, view.left 100
    // and view.width 200, toOffsetX is 1, a whole width across; the start offsets keep their
    // values.
    return copy(toOffsetX = ratio(target.left - view.left, view.width), toOffsetY = ratio(target.top - view.top, view.height))
}

fun RevealAnimation.toRevealAnimation(): RevealAnimation = AnimationBuilder.toRevealAnimation(this)

fun RevealAnimation.withPrepareAction(action: PrepareAction): RevealAnimation = prepare(action)

fun RevealAnimation.toController(view: View, params: RevealAnimationParams): AnimationController? = buildFor(view, params)

/**
 * A controller that plays nothing for duration under tag, built by idleController.
 */
fun emptyController(tag: String, duration: Long): AnimationController = idleController(tag, duration)
