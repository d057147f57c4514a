/*
 * Stores the settings for a vertical-slide glare stencil brush and turns them into a new
 * SlideVerticallyGlareStencilStrategy on each createStrategy call.
 */
package com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies

import androidx.annotation.Keep
import app.reveal.EasingType
import brush.BrushStrategyFactory
import brush.BrushStrategy
import kotlinx.serialization.Serializable
import stencil.SlideVerticallyGlareStencilStrategy

/**
 * Keep stops the shrinker from removing or renaming this class, which kotlinx.serialization and
 * java.io.Serializable both need; when a field is missing, its default is used.
 */
@Keep
@Serializable
data class SlideVerticallyGlareStencilStrategyData(
    val zoomX: Float = 1.3f,
    val zoomY: Float = 1.3f,
    val shiftX: Float = 0f,
    val shiftY: Float = 0f,
    val shiftYFrom: Float = 0f,
    val c1: Float = 0.3f,
    val c2: Float = 0.1f,
    val startY: Float = 1.0f,
    val endY: Float = -1.0f,
    val interpolation: EasingType = EasingType.LIN,
) : BrushStrategyFactory, java.io.Serializable {

    override fun createStrategy(): BrushStrategy {
        // Arguments are passed by position, so their order must match the strategy's constructor.
        return SlideVerticallyGlareStencilStrategy(
            zoomX, zoomY,
            shiftX, shiftY, shiftYFrom,
            c1, c2,
            startY, endY,
            interpolation
        )
    }
}
