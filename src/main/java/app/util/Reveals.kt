package app.util

import app.animation2.AnimationHelper
import app.animation4.InitialReveal

/** How long the intro runs: the end of its latest reveal, 0 without one. */
fun revealDuration(reveal: InitialReveal?): Long = reveal?.let { AnimationHelper.totalDuration(it) } ?: 0L
