/*
 * Gives MoodboardStories' entry builders. delayedEntry makes the timed entry, and the start offset
 * along x is then set on its reveal, keeping the entry's key.
 */
package app.scene

import app.animation2.SceneGroup
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.withOffset
import app.stories.delayedEntry

/** MoodboardStories' name for SceneGroup: compose(factories, staggerDelay) builds its scenes. */
typealias SceneComposer = SceneGroup

/** MoodboardStories' entry: [kind] after [delay] on the view tagged [tag], coming in from [offset] of its width. */
fun offsetEffect(kind: TransitionKind, offset: Float, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    delayedEntry(kind, delay, easing, speed, tag).let { (key, reveal) -> key to reveal.withOffset(offset) }

/**
 * Identical to offsetEffect, with shift used as the offset.
 */
fun shiftedEffect(kind: TransitionKind, shift: Float, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
    offsetEffect(kind, shift, delay, easing, speed, tag)
