package app.animation2

import app.alvofen.AnimationSelector
import app.reveal.TransitionKind

/** The animation pickers' lists. */
object ItemLists {
    /** One free entry per transition, titled with its name. */
    fun fromKinds(kinds: List<TransitionKind>): List<AnimationSelector> = kinds.map { AnimationSelector(it.animation, it.name, false) }
}
