/*
 * Draws an arch outline as a background layer: an upper half-circle with a straight stroke down
 * each side to the canvas bottom. The paint only strokes, and the foreground is left empty.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.Paint
import app.mask.CanvasLayer

class ArcDecor(color: Int, strokeWidth: Float) : CanvasLayer {
    private val paint: Paint
    private val halfStroke = (strokeWidth / 2).toFloat()

    init {
        paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = color
    }

    override fun drawBackground(canvas: Canvas) {
        val canvasWidth = canvas.width
        // The arc's box is at most as tall as it is wide. On a 200×300 canvas the arc spans y 0 to
        // 200 and the side lines run from y 100 to 300.
        val canvasHeight = if (canvas.height > canvasWidth) canvasWidth else canvas.height
        // Each edge is inset by half the stroke so the full stroke stays inside the canvas. The
        // arc starts at 180° and sweeps 180° clockwise, which traces the upper half.
        canvas.drawArc(halfStroke, halfStroke, canvasWidth - halfStroke, canvasHeight - halfStroke, 180f, 180f, false, paint)
        canvas.drawLine(halfStroke, canvasHeight / 2f, halfStroke, canvas.height.toFloat(), paint)
        canvas.drawLine(canvasWidth - halfStroke, canvasHeight / 2f - halfStroke, canvasWidth - halfStroke, canvas.height.toFloat(), paint)
    }

    override fun drawForeground(canvas: Canvas) {}
}
