/*
 * Shared contract of the animation configs: a tag, a reveal animation and ElementMode features.
 */
package app.animation3

import app.reveal.ElementMode
import app.reveal.RevealAnimation

interface TagAnimationConfig {
    val tag: String
    val anim: RevealAnimation
    val animationFeatures: Set<ElementMode>

}
