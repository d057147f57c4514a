/*
 * Every call starts from a cleared mask and redraws the whole count, so progress can move
 * backwards as well as forwards.
 */
package brush.strategies

import android.graphics.Canvas
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sin

/**
 * Paints the view in line by line, like a brush going left to right and top to bottom: stamps
 * stand coefStepX of the width apart along a line (each off by up to coefStepXErr of the width)
 * and lines coefStepY of the height apart. At a progress the first share of all stamps is drawn.
 */
class PaintByLinePatternStrategy(
    private val coefStepX: Float,
    private val coefStepXErr: Float,
    private val coefStepY: Float
) : StampBrushStrategy() {

    override val name = "PaintByLinePattern"

    override fun drawStroke(canvas: Canvas, progress: Float, brush: BrushInfo) {
        val stamp = stamp ?: return
        // A coefStepX of 0.25 gives ceil(4)+1 = 5 columns at 0, 0.25 … 1.0 of the width, the last
        // one on the right edge. The 0.01 floor caps the count at 101.
        val columns = ceil(1f / max(coefStepX, 0.01f)).toInt() + 1
        val lines = ceil(1f / max(coefStepY, 0.01f)).toInt() + 1
        // With 5 columns, 6 lines (coefStepY 0.2) and progress 0.5, this draws 15 of the 30
        // stamps, which is the first three lines.
        val count = (columns * lines * progress.coerceIn(0f, 1f)).toInt()
        BrushStamp.clear(canvas)
        for (index in 0 until count) {
            val line = index / columns
            val column = index % columns
            // A fixed wobble per stamp, so redrawing a progress gives the same picture.
            val error = coefStepXErr * sin(index * 12.9898f)
            // Because sin stays within ±1, the offset stays within coefStepXErr of the width; y
            // gets no offset.
            stamp.draw(canvas, canvas.width * (column * coefStepX + error), canvas.height * line * coefStepY)
        }
    }
}
