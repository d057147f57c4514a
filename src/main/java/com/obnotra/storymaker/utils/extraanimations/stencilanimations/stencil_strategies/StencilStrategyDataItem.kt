/*
 * Pairs a stencil strategy factory with a float weight and supports both kotlinx and Java
 * serialization.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import java.io.Serializable
import stencil.api.StencilStrategyFactory

@Keep
@kotlinx.serialization.Serializable
data class StencilStrategyDataItem(
   val data: StencilStrategyFactory,
   val weight: Float = 1.0f,
) : Serializable {
   companion object
}
