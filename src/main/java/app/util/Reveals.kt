package app.util

import app.animation2.AnimationHelper
import app.animation4.InitialReveal
import app.reveal.CrossoverAnimation

/** How long the intro runs: the end of its latest reveal, 0 without one. */
fun revealDuration(reveal: InitialReveal?): Long = reveal?.let { AnimationHelper.totalDuration(it) } ?: 0L

/**
 * What tells transitions apart: [anim] with its reveals and itself lasting [duration], so that a
 * stored transition matches its catalogue entry whatever length it was given.
 */
fun animationSignature(anim: CrossoverAnimation, duration: Long): CrossoverAnimation = anim.copy(
    inAnim = anim.inAnim.copy(animationDuration = duration),
    outAnim = anim.outAnim.copy(animationDuration = duration),
    duration = duration
)
