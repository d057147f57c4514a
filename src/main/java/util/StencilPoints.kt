/*
 * Geometry helpers for stencils: where a morphing point stands at a given phase, scaling
 * fractional points to pixels, and drawing a path through a list of points.
 */
package util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.reveal.toInterpolator
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.Point
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PointMorph

/**
 * Where a morphing point stands at phase 0..1. A simple morph eases the phase by its overall
 * curve and each axis by its own; a sequence splits the phase among its stages by weight.
 */
fun interpolatePoint(phase: Float, morph: PointMorph): Point {
    // The overall curve is applied first; a simple morph's per-axis curves then take this eased
    // value, not the raw phase.
    val eased = morph.overallInterpolation.toInterpolator().getInterpolation(phase)
    return when (morph) {
        is PointMorph.Simple -> Point(
            morph.start.x + (morph.end.x - morph.start.x) * morph.interpolationX.toInterpolator().getInterpolation(eased),
            morph.start.y + (morph.end.y - morph.start.y) * morph.interpolationY.toInterpolator().getInterpolation(eased)
        )
        is PointMorph.Sequence -> {
            val total = morph.stages.sumOf { it.weight.toDouble() }.toFloat()
            var from = 0f
            // Picks the first stage whose running share reaches the eased phase, falling back to
            // the last stage when eased passes 1 or rounding leaves the sum just below it.
            val stage = morph.stages.firstOrNull { stage ->
                from += stage.weight / total
                eased <= from
            } ?: morph.stages.last()
            val start = from - stage.weight / total
            // Weights 1 and 3 with eased 0.5: the second stage spans 0.25 to 1, so its own morph
            // runs at (0.5 - 0.25) * 4 / 3, about 0.33.
            interpolatePoint(((eased - start) * total / stage.weight).coerceIn(0f, 1f), stage.morph)
        }
    }
}

/**
 * The point, given as fractions of a canvas, in pixels of a width x height canvas.
 */
fun Point.toCanvasPoint(width: Int, height: Int): Point = Point(x * width, y * height)

/**
 * Draws the line through the points; a filling paint fills the shape they enclose.
 */
fun drawPolyline(canvas: Canvas, points: List<Point>, paint: Paint) {
    if (points.isEmpty()) return
    val path = Path()
    path.moveTo(points[0].x, points[0].y)
    points.drop(1).forEach { path.lineTo(it.x, it.y) }
    canvas.drawPath(path, paint)
}
