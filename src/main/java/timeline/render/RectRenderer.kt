/*
 * Base renderer that fills the whole bar rectangle with selectedColor or unselectedColor, chosen
 * by params.isSelected. Subclasses call super.draw first and then paint their own content over the
 * fill.
 */
package timeline.render

import android.graphics.Paint
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineItemHandler
import ui.util.colorWithAlpha

abstract class RectRenderer(protected val selectedColor: Int, protected val unselectedColor: Int = selectedColor.colorWithAlpha(0.25f)) : TimelineItemHandler {

    private val paint = Paint()

    init {
        with(paint) {
            color = color
            strokeWidth = 2f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    override fun draw(params: TimelineBarDrawerParams) {
        paint.color = if (params.isSelected) selectedColor else unselectedColor
        params.canvas.drawRect(params.xPosLeft, params.yTop, params.xPosRight, params.yBottom, paint)
    }

    /**
     * drawBefore and drawAfter do nothing here, so subclasses only need to supply accepts and,
     * optionally, extend draw.
     */
    override fun drawBefore(params: TimelineBarDrawerParams) {
    }

    override fun drawAfter(params: TimelineBarDrawerParams) {
    }
}
