/*
 * Draws one frame of a vertical glare: progress is eased once, then a white band with faded edges
 * is drawn across the full width at the eased position, and the brush stamp is drawn riding with
 * it. All sizes come from the canvas on every frame.
 */
package stencil

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.reveal.EasingType
import app.reveal.toInterpolator
import brush.strategies.BrushStamp
import brush.strategies.StampBrushStrategy
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo

/**
 * A glare sliding over the view from startY to endY (fractions of the height, eased by
 * interpolation): a band c1 of the height wide with edges fading over c2 of the height, carrying
 * the brush stamp enlarged by (zoomX, zoomY) and placed by shiftX and a shift running from
 * shiftYFrom to shiftY.
 */
class SlideVerticallyGlareStencilStrategy(
    private val zoomX: Float,
    private val zoomY: Float,
    private val shiftX: Float,
    private val shiftY: Float,
    private val shiftYFrom: Float,
    private val c1: Float,
    private val c2: Float,
    private val startY: Float,
    private val endY: Float,
    interpolation: EasingType
) : StampBrushStrategy() {
    private val interpolator = interpolation.toInterpolator()
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override val name = "SlideVerticallyGlareStencil"

    override fun drawStroke(canvas: Canvas, progress: Float, brush: BrushInfo) {
        val height = canvas.height.toFloat()
        val eased = interpolator.getInterpolation(progress)
        // startY and endY are offsets from the middle, not the top: with startY -0.5 and endY 0.5
        // the centre runs from 0 to the full height, and at height 1000 with eased 0.25 it sits at
        // 250.
        val centre = height * (0.5f + startY + (endY - startY) * eased)
        val half = height * c1 / 2
        val fade = height * c2
        BrushStamp.clear(canvas)
        // The gradient spans half plus fade on each side of the centre, with inner stops fade in
        // from each end; at height 1000, c1 0.2 and c2 0.1 it covers 400 pixels with stops at 0,
        // 0.25, 0.75 and 1.
        bandPaint.shader = LinearGradient(
            0f, centre - half - fade, 0f, centre + half + fade,
            intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.TRANSPARENT),
            floatArrayOf(0f, fade / (2 * (half + fade)), 1 - fade / (2 * (half + fade)), 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, centre - half - fade, canvas.width.toFloat(), centre + half + fade, bandPaint)
        // The stamp's vertical offset uses the same eased value as the band, so both arrive
        // together; with no stamp set only the band is drawn.
        val shift = shiftYFrom + (shiftY - shiftYFrom) * eased
        stamp?.draw(canvas, canvas.width * (0.5f + shiftX), centre + height * shift, zoomX, zoomY)
    }
}
