/*
 * Gives ValentineStories a builder that forwards the intro, the layers and the duration unchanged
 * to SceneLayers.buildLayeredAnimation.
 */
package app.animation3

import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.layers.SceneLayers

/** ValentineStories' name for the animation of a layered image view. */
object ExtraAnimationFactory {
    fun layered(reveal: InitialReveal, layers: List<InOutReveal>, duration: Long = 0L): BaseAnimationFactory =
        SceneLayers.buildLayeredAnimation(reveal, layers, duration)
}
