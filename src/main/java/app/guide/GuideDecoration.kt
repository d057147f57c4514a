/*
 * Draws a guide marker at each timeline position it receives: a short top tick, a rounded box
 * centred on that position, and a line down to the bottom of the view, all with one stroke-only
 * paint.
 */
package app.guide

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import androidx.annotation.ColorInt

import app.animation2.AnimationHelper

import app.timeline.drawer.TimelineConsumer
import app.timeline.drawer.TimelinePositionDrawerParams

class GuideDecoration(
    @ColorInt color: Int = Color.BLUE,
    private val strokeWidth: Float = 2f * AnimationHelper.scaleFactor,
    private val spacing: Float = 10f * AnimationHelper.scaleFactor,
    private val cornerRadius: Float = 3f * AnimationHelper.scaleFactor
) : TimelineConsumer {
    private val paint: Paint = Paint()
    override fun accept(params: TimelinePositionDrawerParams) {
        // With stroke 2 and spacing 10, pos 50 gives a box from x 42 to 58 and y 4 to 20.
        val progressRect = RectF(
            params.pos - spacing + strokeWidth,
            2 * strokeWidth,
            params.pos + spacing - strokeWidth,
            2 * (spacing - strokeWidth) + 2 * strokeWidth
        )
        val canvas: Canvas = params.canvas
        canvas.drawLine(params.pos, 0f, params.pos, 4 * strokeWidth, paint)
        // Starts at 2 * (spacing - strokeWidth), which is 16 in that example, and runs the full
        // view height.
        canvas.drawLine(
            params.pos,
            2 * spacing - 2 * strokeWidth,
            params.pos,
            params.timeLinesView.height.toFloat(),
            paint
        )
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
    }

    init {
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.color = color
    }
}
