/*
 * Draws the chosen easing curve as a filled shape that spans the whole view. The path is cached,
 * together with the size and easing it was built for. onDraw rebuilds it only when one of those
 * differs, so repeated draws reuse it. Setting interpolation invalidates the view, which leads to
 * the rebuild.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import app.reveal.EasingType
import app.reveal.toInterpolator
import app.timeline.drawer.TimelineColors
import app.animation2.density

class InterpolatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var interpolation: EasingType = EasingType.LIN
        set(value) {
            field = value
            invalidate()
        }
    var color = TimelineColors.colorConfig.interpolatorGraph
    var lineWidth = density * 2f
    var arr = FloatArray(1)
    val paint = Paint()
    val path = Path()
    var pathW = 0
    var pathH = 0
    var pathInterpolation : EasingType? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = color
        paint.strokeWidth = lineWidth
        canvas?.apply {
            // the view's size, not the canvas's
            val w = this@InterpolatorView.width
            val h = this@InterpolatorView.height
            if((w != pathW || h != pathH || pathInterpolation != interpolation)) {
                path.reset()
                // Samples x from 1 to w-1 and flips each output, so an output of 1 sits at the top
                // edge and 0 at the bottom.
                val array = (1 until w).map {
                    (1f - interpolation.toInterpolator().getInterpolation(it / w.toFloat())) * h
                }
                // Despite the names, min holds the largest y and max the smallest; ratio stretches
                // that span to the full height, so curves that overshoot still fit, e.g. y from 10
                // to 60 with h=100 gives ratio 2, mapping 10 to 0 and 60 to 100.
                val min = array.maxOrNull() ?: h.toFloat()
                val max = array.minOrNull() ?: 0f
                val ratio = h.toFloat() / (min - max)
                val newArray = array.map { (it - max) * ratio }

                // With w of 1 or less there are no samples, so the path starts at the bottom-left.
                path.moveTo(0f, newArray.firstOrNull() ?: h.toFloat())
                newArray.forEachIndexed { index, fl ->
                    path.lineTo(index.toFloat(), fl)
                }
                // Joining to the bottom-right corner and closing lets the default fill paint shade
                // the area under the curve.
                path.lineTo(w.toFloat(), h.toFloat())
                path.close()
                pathW = w
                pathH = h
                pathInterpolation = interpolation
            }
            drawPath(path, paint)
        }
    }
}
