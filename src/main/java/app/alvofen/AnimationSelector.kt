package app.alvofen

import app.reveal.RevealAnimation

/**
 * paid marks items that need the premium prompt before they can be chosen.
 */
data class AnimationSelector(val anim: RevealAnimation, val title: String?, val paid: Boolean)
