/*
 * Draws an arch on every draw() call and ignores the phase. It draws an oval across the full
 * canvas width, then a rectangle from the oval's middle to the bottom, both with a default fill
 * Paint. prepare() and drawSized() do nothing.
 */
package stencil.impl

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import stencil.api.StencilStrategy

/**
 * Стратегия фигурного маскирования в форме арки:
 * овал по ширине канваса и прямоугольник от его середины до низа.
 */
class SimpleOvalStencil(
    val clearFirst: Boolean,
) : StencilStrategy {
    override val name: String
        get() = "OvalStencil"

    val paint = Paint()

    override fun prepare(canvas: Canvas, resources: Resources) {
        // no-op
    }

    override fun drawSized(canvas: Canvas?, width: Int, height: Int, phase: Float) {
        // no-op
    }

    override fun draw(canvas: Canvas, phase: Float) {
        if (clearFirst) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height
        // This takes the smaller side. A 1080×1920 canvas gives 1080, so the oval is a circle 1080
        // across. A 1920×1080 canvas also gives 1080, so the oval is a wide ellipse of full
        // height.
        val ovalHeight = (if (canvasHeight > canvasWidth) canvasWidth else canvasHeight).toFloat()
        canvas.drawOval(
            0f,
            0f,
            canvasWidth.toFloat(),
            ovalHeight,
            paint
        )
        // The rectangle starts at the oval's vertical centre and covers its lower half, leaving a
        // flat-bottomed arch. On a 1080×1920 canvas it spans y=540 to y=1920.
        canvas.drawRect(0f, ovalHeight / 2f, canvasWidth.toFloat(), canvasHeight.toFloat(), paint)
    }
}
