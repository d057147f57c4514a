/*
 * Thin adapters. toAnimator delegates to createAnimator, and automations wraps the controller in
 * an ItemAutomations.
 */
package animators

import android.animation.Animator
import app.animation.createAnimator
import app.reveal.AbstractAnimation
import app.reveal.AnimationController
import app.reveal.ParallelCustomAnimation

/*
 * MainActivity2's names for playing a timeline of animations.
 */

/** Plays the timeline once over its duration. */
fun ParallelCustomAnimation.toAnimator(): Animator = createAnimator()

/** An item of a timeline with its playback state: its resources and the phase it is in. */
class ItemAutomations(val animation: AbstractAnimation) {
    fun releaseResources() = animation.releaseResources()
}

/**
 * The cast throws ClassCastException for a controller that is not an AbstractAnimation, and every
 * read builds a new wrapper.
 */
val AnimationController.automations: ItemAutomations get() = ItemAutomations(this as AbstractAnimation)
