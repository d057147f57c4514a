/*
 * Draws two polylines from point transitions. Each transition is evaluated at the phase with
 * interpolatePoint and mapped to pixels with toCanvasPoint. draw() traces primaryPath with
 * fillPaint, scaled to the canvas's own size. drawSized() strokes secondaryPath with strokePaint,
 * scaled to the given width and height.
 */
package stencil.impl

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathLinesData
import stencil.api.StencilStrategy
import util.drawPolyline
import util.interpolatePoint
import util.toCanvasPoint

/**
 * Стратегия фигурного маскирования, основанная на паттерне блика.
 * Имеет два контура: первый рисуется в draw(), второй — обводкой в drawSized().
 */
class GlareStencil(
    val primaryPath: PathLinesData,
    val secondaryPath: PathLinesData,
    lineColor: Int,
    lineWidth: Float,
    val clearFirst: Boolean,
) : StencilStrategy {
    override val name = "GlareStencil"

    /**
     * Default Paint with fill style and default color, used only for primaryPath in draw().
     */
    val fillPaint = Paint()
    /**
     * Anti-aliased, dithered stroke in the constructor's lineColor and lineWidth, used only for
     * secondaryPath.
     */
    val strokePaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = lineColor
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
    }

    override fun prepare(canvas: Canvas, resources: Resources) {
        // no-op
    }

    override fun drawSized(canvas: Canvas?, width: Int, height: Int, phase: Float) {
        // A null canvas makes the call a no-op.
        canvas ?: return

        // The size comes from the arguments here rather than from the canvas, so the outline
        // scales to whatever area the caller passes.
        val canvasPoints = secondaryPath.pointsTransition
            .map { interpolatePoint(phase, it) }
            .map { it.toCanvasPoint(width, height) }

        drawPolyline(canvas, canvasPoints, strokePaint)
    }

    override fun draw(canvas: Canvas, phase: Float) {
        // CLEAR mode wipes every pixel, including anything drawn earlier, before the path is
        // drawn.
        if (clearFirst) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        val canvasPoints = primaryPath.pointsTransition
            .map { interpolatePoint(phase, it) }
            .map { it.toCanvasPoint(canvas.width, canvas.height) }

        drawPolyline(canvas, canvasPoints, fillPaint)
    }
}
