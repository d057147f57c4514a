/*
 * Config holding only the tag, animation and feature set that the interface requires.
 */
package app.animation3

import app.reveal.ElementMode
import app.reveal.RevealAnimation

data class TagAnimationFullConfig(
        override val tag: String,
        override val anim: RevealAnimation,
        override val animationFeatures: Set<ElementMode>
) : TagAnimationConfig
