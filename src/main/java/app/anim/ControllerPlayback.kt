/*
 * Readies a controller for one playback from its start.
 */
package app.anim

import android.animation.Animator
import app.animation.createAnimator
import app.reveal.AnimationController

/** The controller back at its start, its properties ready (e.g. a video's decoder), as an Animator that plays it once. */
fun AnimationController.prepare(): Animator {
    // Each frame's settings are prepared before the reset, and the Animator is created last.
    frames.forEach { it.automations.settings.prepare() }
    reset()
    return createAnimator()
}
