/*
 * Gives StoryUtils' default createAnimation a shorter call with named options.
 */
package layers

import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.reveal.EasingType
import app.stories2.StoryUtils

/** AvatarStories' name for a layered image view's animation (StoryUtils.createAnimation). */
object LayerAnimations {
    /**
     * inverse is passed as createAnimation's reverse, and a null easing is passed through
     * unchanged, so createAnimation decides that case.
     */
    fun layered(
        initial: InitialReveal,
        layers: List<InOutReveal>,
        startOffset: Long,
        inverse: Boolean = false,
        easing: EasingType? = null
    ): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(initial, layers, startOffset, reverse = inverse, easing = easing)
}
