/*
 * Holds serializable settings for a path stencil and builds a GlareStencil from them. Each point
 * list is wrapped in PathLinesData, while color, width and the clear flag pass through unchanged.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import android.graphics.Color
import androidx.annotation.Keep
import app.animation2.AnimationHelper
import kotlinx.serialization.Serializable
import stencil.impl.GlareStencil
import stencil.api.StencilStrategy
import stencil.api.StencilStrategyFactory

/**
 * With only pointsTransition given, the secondary path is empty and lines are white. Width is 8 ×
 * AnimationHelper.scaleFactor, read at construction time.
 */
@Keep
@Serializable
data class PathStencilStrategyData(
    val pointsTransition: List<PointMorph>,
    val pointsOverlayTransition: List<PointMorph> = listOf(),
    val overlayColor: Int = Color.WHITE,
    val overlayLineWidth: Float = 8f * AnimationHelper.scaleFactor,
    val clearBeforeDraw: Boolean = true
) : StencilStrategyFactory, java.io.Serializable {
    /**
     * Each call returns a new GlareStencil instance.
     */
    override fun createStrategy(): StencilStrategy {
        return GlareStencil(
            primaryPath = PathLinesData(pointsTransition),
            secondaryPath = PathLinesData(pointsOverlayTransition),
            lineColor = overlayColor,
            lineWidth = overlayLineWidth,
            clearFirst = clearBeforeDraw
        )
    }
}
