/*
 * Acts as a serializable StencilStrategyFactory whose only setting, clearBeforeDraw, is passed to
 * each SimpleOvalStencil it builds.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategy
import stencil.api.StencilStrategyFactory
import stencil.impl.SimpleOvalStencil

@Keep
@Serializable
data class SantaBarbaraStencilStrategyData(
    val clearBeforeDraw: Boolean = true
) : StencilStrategyFactory, java.io.Serializable {
    /**
     * Each call returns a new stencil; the flag defaults to true.
     */
    override fun createStrategy(): StencilStrategy {
        return SimpleOvalStencil(clearBeforeDraw)
    }
}
