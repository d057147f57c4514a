package app.utils

import android.animation.Animator
import app.animation.createAnimator
import app.reveal.AnimationController

/** MainActivity's brush preview's name: plays [controller] once over its duration. */
fun createAnimator(controller: AnimationController): Animator = controller.createAnimator()
