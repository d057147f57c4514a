/*
 * Tag animation config that also carries a text, so it satisfies both TagAnimationConfig and
 * HasText.
 */
package app.animation3

import app.reveal.ElementMode
import app.reveal.RevealAnimation

data class TextAnimationConfig(
        override val tag: String,
        override val text: String,
        override val anim: RevealAnimation,
        override val animationFeatures: Set<ElementMode>
) : TagAnimationConfig, HasText
