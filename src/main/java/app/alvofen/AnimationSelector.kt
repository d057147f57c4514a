package app.alvofen

import app.reveal.RevealAnimation
import app.reveal.TransitionKind

/**
 * paid marks items that need the premium prompt before they can be chosen.
 */
data class AnimationSelector(val anim: RevealAnimation, val title: String?, val paid: Boolean) {
    companion object {
        /** The pickers' items for these transitions, named after them and free. */
        fun wrap(kinds: List<TransitionKind>): List<AnimationSelector> = kinds.map { AnimationSelector(it.animation, it.name, false) }
    }
}
