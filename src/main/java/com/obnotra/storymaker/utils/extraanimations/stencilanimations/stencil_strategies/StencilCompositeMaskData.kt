/*
 * Holds an ordered list of stencil strategy factories as a serializable value; the empty companion
 * gives companion extensions somewhere to attach.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategyFactory

@Keep
@Serializable
data class StencilCompositeMaskData ( 
    val sequence: List<StencilStrategyFactory>,
) {
    companion object
}
