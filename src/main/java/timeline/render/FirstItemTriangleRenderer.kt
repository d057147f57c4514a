/*
 * Marks the first fraction of a multi-fraction item with a translucent right triangle whose edges
 * lie on yTop and xPosRight, with the hypotenuse running from (xPosLeft, yTop) to (xPosRight,
 * yBottom).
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

class FirstItemTriangleRenderer(
        protected val selectedColor: Int = TimelineColors.colorConfig.triangleColor.colorWithAlpha(0.5f),
        protected val unselectedColor: Int = selectedColor.colorWithAlpha(0.1f)
) : TimelineItemHandler {

    /**
     * One Paint and one Path are reused by every draw. draw sets the colour and rebuilds the path
     * each time, so the yellow set in init is never what gets painted.
     */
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
     * Matches only index 0, and only when the item has two or more fractions, so a one-fraction
     * item gets no triangle.
     */
    override fun accepts(timeLineItem: TimeLineItem, index: Int) = index == 0 && timeLineItem.fractions.size > 1

    override fun draw(params: TimelineBarDrawerParams) {
        paint.color = if (params.isSelected) selectedColor else unselectedColor
        with(path) {
            reset()
            moveTo(params.xPosLeft, params.yTop)
            lineTo(params.xPosRight, params.yBottom)
            lineTo(params.xPosRight, params.yTop)
            close()
        }
        params.canvas.drawPath(path, paint)
    }

    override fun drawBefore(params: TimelineBarDrawerParams) {
    }

    override fun drawAfter(params: TimelineBarDrawerParams) {
    }

}
