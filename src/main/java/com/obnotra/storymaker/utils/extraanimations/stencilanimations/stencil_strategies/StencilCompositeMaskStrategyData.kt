/*
 * Wraps a list of stencil strategy factories as one factory whose strategy is a CompositeStencil,
 * and can be stored through either kotlinx or Java serialization.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import java.io.Serializable
import stencil.api.StencilStrategyFactory
import stencil.impl.CompositeStencil

@Keep
@kotlinx.serialization.Serializable
data class StencilCompositeMaskStrategyData (
    val sequence: List<StencilStrategyFactory>,
    val clearBeforeDraw: Boolean = true,
) : StencilStrategyFactory, Serializable {

    companion object {}

    /**
     * Each call builds a new CompositeStencil from the list and the clear flag, which is true
     * unless set.
     */
    override fun createStrategy(): CompositeStencil {
       return CompositeStencil(sequence, clearBeforeDraw)
    }
}
