/*
 * Each progress clears the mask and draws one stamp, so only the latest position shows. For
 * example, shiftYFrom -0.2 and shiftY 0.1 at progress 0.5 give y = -0.05, which puts the centre at
 * 45% of the height.
 */
package brush.strategies

import android.graphics.Canvas
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo

/**
 * Shows the view through one brush stamp enlarged by (zoomX, zoomY), centred shiftX of the width
 * off the middle and moving from shiftYFrom to shiftY of the height as the stroke progresses.
 */
class GlassStencilStrategy(
    private val zoomX: Float,
    private val zoomY: Float,
    private val shiftX: Float,
    private val shiftY: Float,
    private val shiftYFrom: Float
) : StampBrushStrategy() {

    override val name = "GlassStencil"

    override fun drawStroke(canvas: Canvas, progress: Float, brush: BrushInfo) {
        val stamp = stamp ?: return
        BrushStamp.clear(canvas)
        val y = shiftYFrom + (shiftY - shiftYFrom) * progress
        stamp.draw(canvas, canvas.width * (0.5f + shiftX), canvas.height * (0.5f + y), zoomX, zoomY)
    }
}
