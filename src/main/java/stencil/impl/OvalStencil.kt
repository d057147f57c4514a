/*
 * Draws a filled oval with a default Paint. Its bounding box comes from ellipse.topLeft and
 * ellipse.bottomRight, both evaluated at the phase and converted to pixels. prepare() and
 * drawSized() do nothing.
 */
package stencil.impl

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.EllipseData
import stencil.api.StencilStrategy
import util.interpolatePoint
import util.toCanvasPoint

/**
 * Стратегия фигурного маскирования эллипса.
 * Углы эллипса интерполируются по фазе.
 */
class OvalStencil(
    val ellipse: EllipseData,
    val clearFirst: Boolean,
) : StencilStrategy {
    override val name = "OvalStencil"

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
        // The two corners are interpolated separately, then scaled by the canvas's current width
        // and height. The oval therefore follows both the phase and the canvas size.
        val (left, top) = interpolatePoint(phase, ellipse.topLeft).toCanvasPoint(canvas.width, canvas.height)
        val (right, bottom) = interpolatePoint(phase, ellipse.bottomRight).toCanvasPoint(canvas.width, canvas.height)
        // The default Paint fills the oval.
        canvas.drawOval(left, top, right, bottom, paint)
    }
}
