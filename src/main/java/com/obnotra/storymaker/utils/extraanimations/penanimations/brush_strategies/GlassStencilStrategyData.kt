/*
 * Stores glass stencil brush settings as a serializable value, defaulting to 1.3 zoom on both axes
 * with all shifts at zero, and builds strategies from them.
 */
package com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies

import androidx.annotation.Keep
import brush.BrushStrategy
import brush.BrushStrategyFactory
import brush.strategies.GlassStencilStrategy
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GlassStencilStrategyData(val zoomX: Float = 1.3f, val zoomY: Float = 1.3f, val shiftX: Float = 0f, val shiftY: Float =0f, val shiftYFrom: Float = 0f) : BrushStrategyFactory, java.io.Serializable {
    override fun createStrategy(): BrushStrategy {
        // Arguments are positional, so the field order must match the constructor's parameters.
        return GlassStencilStrategy(zoomX, zoomY, shiftX, shiftY, shiftYFrom)
    }
}
