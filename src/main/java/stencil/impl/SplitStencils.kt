/*
 * Builds a path stencil whose region lies between a fixed edge and a moving copy of it, the moving
 * edge also drawn as an overlay line; every morph is linear.
 */
package stencil.impl

import app.reveal.EasingType
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.Point
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PointMorph
import stencil.api.StencilStrategyFactory

/**
 * Before/after wipes: the later photo shows through a region that grows from the fixed edge
 * ([x1], [y1])–([x2], [y2]) to [y4] (mode 2) or to [x4] (the other modes), a line of
 * [strokeWidth] pixels marking its moving edge. Coordinates are fractions of the view's size.
 */
object SplitStencils {
    fun create(x1: Float, y1: Float, x2: Float, y2: Float, x4: Float = x2, y4: Float = y2, mode: Int, strokeWidth: Float): StencilStrategyFactory {
        fun morph(fromX: Float, fromY: Float, toX: Float, toY: Float): PointMorph =
            PointMorph.Simple(Point(fromX, fromY), Point(toX, toY), EasingType.LIN, EasingType.LIN, EasingType.LIN)
        val vertical = mode == 2
        // Each moving point starts on its fixed point, so at phase 0 the region has no area; x1 0,
        // y1 0, x2 0, y2 1, x4 1 in mode 1 grows it from the left edge to the full width.
        val edge = listOf(
            if (vertical) morph(x2, y2, x2, y4) else morph(x2, y2, x4, y2),
            if (vertical) morph(x1, y1, x1, y4) else morph(x1, y1, x4, y1)
        )
        // Fixed points first, then the moving point from the x2 side before the one from the x1
        // side, so the outline runs round the region without crossing itself.
        return PathStencilStrategyData(
            pointsTransition = listOf(morph(x1, y1, x1, y1), morph(x2, y2, x2, y2)) + edge,
            pointsOverlayTransition = edge,
            overlayLineWidth = strokeWidth
        )
    }
}
