/*
 * Marks even, non-zero fractions of a multi-fraction item with two overlapping translucent
 * triangles, plus optional icons that appear only while the item is selected. Each icon comes from
 * a resource id given to the constructor and is decoded at the pin_icon_size dimension. A null id
 * leaves that bitmap null, and its hook then draws nothing. One Paint and one Path are shared by
 * drawBefore, draw and drawAfter.
 */
package timeline.render

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.animation2.AppUtils.Companion.lazySynchronized
import app.callbacks.AppGlobals
import app.graphics.getIconBitmap as decodeBitmap
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineColors
import app.timeline.drawer.TimelineItemHandler
import com.obnotra.storymaker.R
import ui.util.colorWithAlpha

class PinMarkerRenderer(
        protected val unselectedColor: Int = TimelineColors.colorConfig.triangleColor.colorWithAlpha(0.5f),
        protected val selectedColor: Int = unselectedColor.colorWithAlpha(0.25f),
        private val endIconRes: Int? = null,
        private val startIconRes: Int? = null
) : TimelineItemHandler {

    private val paint = Paint()
    private var path = Path()

    private val endIconBitmap by lazySynchronized {
        endIconRes?.let {
            decodeBitmap(AppGlobals.context.resources, it, endIconSize.value, endIconSize.value)
        }
    }

    private val startIconBitmap by lazySynchronized {
        startIconRes?.let {
            decodeBitmap(AppGlobals.context.resources, it, startIconSize.value, startIconSize.value)
        }
    }

    private val endIconSize = lazySynchronized {
        AppGlobals.context.resources.getDimensionPixelSize(R.dimen.pin_icon_size)
    }

    private val startIconSize = lazySynchronized {
        AppGlobals.context.resources.getDimensionPixelSize(R.dimen.pin_icon_size)
    }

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
     * Accepts indices 2, 4, 6 and so on. With five fractions, index 4 is also the index
     * LastItemTriangleRenderer accepts.
     */
    override fun accepts(timeLineItem: TimeLineItem, index: Int) = index % 2 == 0 && index != 0 && timeLineItem.fractions.size > 1

    override fun drawBefore(params: TimelineBarDrawerParams) {
        startIconBitmap?.let { icon ->
            if (params.isSelected) {
                with(params.canvas) {
                    // The x position subtracts half the icon width using Int division, so a
                    // 25-pixel icon shifts left by 12. The icon's top edge sits on the bar's
                    // vertical centre.
                    drawBitmap(icon, (params.xPosLeft + params.xPosRight) / 2 - icon.width / 2, (params.yTop + params.yBottom) / 2, paint)
                }
            }
        }
    }

    override fun draw(params: TimelineBarDrawerParams) {
        paint.color = if (params.isSelected) selectedColor else unselectedColor
        // Two triangles sharing the top edge of the bar
        with(path) {
            reset()
            moveTo(params.xPosLeft, params.yTop)
            lineTo(params.xPosRight, params.yBottom)
            lineTo(params.xPosRight, params.yTop)
            close()
        }
        params.canvas.drawPath(path, paint)
        with(path) {
            reset()
            // The second triangle keeps the yTop edge but tapers to (xPosLeft, yBottom). Where it
            // overlaps the first, the translucent colour is painted twice and looks denser.
            moveTo(params.xPosLeft, params.yTop)
            lineTo(params.xPosRight, params.yTop)
            lineTo(params.xPosLeft, params.yBottom)
            close()
        }
        params.canvas.drawPath(path, paint)
    }

    override fun drawAfter(params: TimelineBarDrawerParams) {
        endIconBitmap?.let { icon ->
            if (params.isSelected) {
                with(params.canvas) {
                    // Subtracting icon.height puts the end icon's bottom edge on the vertical
                    // centre, so it sits directly above where the start icon is placed.
                    drawBitmap(icon, (params.xPosLeft + params.xPosRight) / 2 - icon.width / 2, (params.yTop + params.yBottom) / 2 - icon.height, paint)
                }
            }
        }
    }

}
