/*
 * Top-level aliases that each hand a reveal to one AnimationBuilder member and return its result,
 * so callers under two naming schemes reach the same title, text, small-text and image defaults.
 * Pairs such as titleRevealOf and titleAnimationFor call the same member, so a change to one
 * should be matched in the other.
 */
package reveal

import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation
import com.obnotra.storymaker.utils.RevealAnimationParams

/*
 * The older story classes' names (AntiguaStory, DataAntiguaStory) for the default reveals of a
 * story's title, texts and images; each leads to the AnimationBuilder member that
 * AntiguaStoryV2's defaults use.
 */

val defaultRevealParams: RevealAnimationParams get() = AnimationBuilder.defaultParams

fun titleRevealOf(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.titleReveal(reveal)

fun textRevealOf(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.textReveal(reveal)

fun smallTextRevealOf(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.smallTextReveal(reveal)

fun imageRevealOf(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.imageReveal(reveal)

/** AntiguaStory's call as the decompiler wrote it out: no params given (defaults mask 1). */
fun toRevealAnimation(
    reveal: RevealAnimation,
    @Suppress("UNUSED_PARAMETER") params: RevealAnimationParams?,
    @Suppress("UNUSED_PARAMETER") defaultsMask: Int
): RevealAnimation = AnimationBuilder.regenerate(reveal)

/**
 * Unlike imageRevealOf, this goes to AnimationBuilder.toRevealAnimation, the same member
 * withInterpolator calls below.
 */
fun toImageRevealAnimation(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.toRevealAnimation(reveal)

fun delayed(reveal: RevealAnimation, delay: Long): RevealAnimation = AnimationBuilder.delayed(reveal, delay)

// DataAntiguaStory's names

fun titleAnimationFor(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.titleReveal(reveal)

fun textAnimationFor(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.textReveal(reveal)

fun textSmallAnimationFor(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.smallTextReveal(reveal)

fun imageRevealFor(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.imageReveal(reveal)

/**
 * Calls the same AnimationBuilder.regenerate as the three-argument toRevealAnimation above, which
 * passes it only the reveal.
 */
fun RevealAnimation.withDefaults(): RevealAnimation = AnimationBuilder.regenerate(this)

fun RevealAnimation.withInterpolator(): RevealAnimation = AnimationBuilder.toRevealAnimation(this)
