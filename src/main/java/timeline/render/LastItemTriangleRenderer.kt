/*
 * Mirrors the first-fraction marker for the last fraction: a translucent right triangle with edges
 * on yTop and xPosLeft, and the hypotenuse from (xPosRight, yTop) to (xPosLeft, yBottom).
 */
package timeline.render

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineColors
import app.timeline.drawer.TimelineItemHandler
import ui.util.colorWithAlpha

class LastItemTriangleRenderer(
        protected val selectedColor: Int = TimelineColors.colorConfig.triangleColor.colorWithAlpha(0.5f),
        protected val unselectedColor: Int = selectedColor.colorWithAlpha(0.1f)
) : TimelineItemHandler {

    private val paint = Paint()
    private var path = Path()
    init {
        with(paint) {
            color = Color.YELLOW
            strokeWidth = 2f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
        path.fillType = Path.FillType.EVEN_ODD
    }

    /**
     * Matches only the final index and needs at least two fractions; with four fractions it
     * matches index 3 and nothing else.
     */
    override fun accepts(timeLineItem: TimeLineItem, index: Int) = index == timeLineItem.fractions.size - 1 && timeLineItem.fractions.size > 1

    override fun draw(params: TimelineBarDrawerParams) {
        paint.color = if (params.isSelected) selectedColor else unselectedColor
        with(path) {
            // reset() clears the previous triangle but keeps the EVEN_ODD fill type set in init,
            // so the path can be rebuilt on every draw without reconfiguring it.
            reset()
            moveTo(params.xPosRight, params.yTop)
            lineTo(params.xPosLeft, params.yBottom)
            lineTo(params.xPosLeft, params.yTop)
            close()
        }
        params.canvas.drawPath(path, paint)
    }

    override fun drawBefore(params: TimelineBarDrawerParams) {
    }

    override fun drawAfter(params: TimelineBarDrawerParams) {
    }

}
