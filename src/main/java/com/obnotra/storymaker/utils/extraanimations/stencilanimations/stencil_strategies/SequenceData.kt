/*
 * Holds a list pairing Float values with StencilStrategyFactory instances, serializable through
 * kotlinx but not java.io.Serializable.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategyFactory

@Keep
@Serializable
data class SequenceData(
    val sequence: List<Pair<Float, StencilStrategyFactory>>
)
