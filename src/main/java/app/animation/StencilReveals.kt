/*
 * Gives stencil reveal animations and intro presets the names their callers use. Each one passes
 * straight through to UriUtils or AnimationPresets2.secondInstance.
 */
package app.animation

import app.animation4.InitialReveal
import app.reveal.RevealAnimation
import stencil.api.StencilStrategyFactory

/** BeforeAfterStories' name: the view revealed through the stencil [stencil] draws. */
fun stencilAnimation(stencil: StencilStrategyFactory): RevealAnimation = UriUtils.createStencilAnimation(stencil)

/** The view revealed through [stencils], one after another. */
fun pathStencilAnimation(stencils: List<StencilStrategyFactory>): RevealAnimation = UriUtils.createSequenceStencilAnimation(stencils)

/** BeforeAfterStories' name for the intro presets of a layered view. */
object BackgroundAnimations {
    // All three presets come from the same secondInstance.
    fun showInstant(): InitialReveal = AnimationPresets2.secondInstance.showInstant()

    // The delay is passed through unchanged.
    fun pointMorphIn(delay: Long): InitialReveal = AnimationPresets2.secondInstance.pointMorphIn(delay)

    fun pointMorphInRight(delay: Long): InitialReveal = AnimationPresets2.secondInstance.pointMorphInRight(delay)
}
