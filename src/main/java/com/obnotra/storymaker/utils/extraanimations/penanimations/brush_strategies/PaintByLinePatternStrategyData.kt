/*
 * Stores line-pattern brush step settings as a serializable value, defaulting both step
 * coefficients to 0.3 with coefStepXErr at zero, and builds strategies from them.
 */
package com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies

import androidx.annotation.Keep
import brush.BrushStrategy
import brush.BrushStrategyFactory
import brush.strategies.PaintByLinePatternStrategy
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaintByLinePatternStrategyData(val coefStepX: Float = 0.3f, val coefStepXErr: Float = 0.0f, val coefStepY: Float = 0.3f ) : BrushStrategyFactory, java.io.Serializable {
    override fun createStrategy(): BrushStrategy {
        // Each call builds a new strategy, and its positional arguments must follow the
        // constructor's order.
        return PaintByLinePatternStrategy(coefStepX, coefStepXErr, coefStepY)
    }
}
