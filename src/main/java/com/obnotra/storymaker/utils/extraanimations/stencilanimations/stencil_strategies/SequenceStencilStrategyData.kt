/*
 * Serializable factory building a SequenceStencil from its StencilStrategyDataItem list and
 * clearBeforeDraw flag, which defaults to true.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategyFactory
import stencil.impl.SequenceStencil

@Keep
@Serializable
data class SequenceStencilStrategyData(
    val sequence: List<StencilStrategyDataItem>,
    val clearBeforeDraw: Boolean = true
) : StencilStrategyFactory, java.io.Serializable {
    /**
     * Every call hands the same stored list to a fresh SequenceStencil.
     */
    override fun createStrategy(): SequenceStencil = SequenceStencil(sequence, clearBeforeDraw)
}
