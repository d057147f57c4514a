/*
 * Draws a marker bitmap for each timeline pin event: down, move and up each choose their own
 * bitmap when the pin is selected, and otherwise use the secondary bitmap as the default. Sizes
 * and bitmaps are lazy and load on first use through loader objects that read this instance's
 * resource IDs and sizes back.
 */
package app.marker

import android.graphics.Bitmap
import android.graphics.Paint
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelinePinDrawerParams
import app.timeline.drawer.TimelinePinHandler

class MarkerIcon(
    val primaryRes: Int?,
    val secondaryRes: Int? = primaryRes,
    val tertiaryRes: Int? = null,
    val quaternaryRes: Int? = null,
) : TimelinePinHandler {
    companion object {
        fun getCornerSize(h: MarkerIcon) = h.cornerSize.value
    }

    val cornerSize = lazy(CornerIconSizeProvider)
    val pinSize = lazy(PinSizeProvider)
    val pinIconSize = lazy(PinIconSizeProvider)
    val primaryBitmap = lazy(PrimaryIconBitmapLoader(this))
    val secondaryBitmap = lazy(SecondaryIconBitmapLoader(this))
    val tertiaryBitmap = lazy(TertiaryIconBitmapLoader(this))
    val quaternaryBitmap = lazy(QuaternaryIconBitmapLoader(this))

    override fun onPinDown(r: TimelinePinDrawerParams) {
        // For non-negative idx, (idx + 2) % 2 is just its parity: down draws only on even indices
        // and move only on odd ones; idx 3 gives 5 % 2 = 1, so down skips.
        if ((r.idx + 2) % 2 == 1) {
            return
        }
        val bitmap = if (r.isSelected) tertiaryBitmap.value else defaultBitmap()
        if (bitmap != null) {
            // Centred horizontally on xPos with its bottom edge at yPos.
            r.canvas.drawBitmap(bitmap, (r.xPos - bitmap.width / 2).toFloat(), (r.yPos - bitmap.height).toFloat(), paint)
        }
    }

    override fun onPinMove(r: TimelinePinDrawerParams) {
        if ((r.idx + 2) % 2 == 0) {
            return
        }
        val bitmap = if (r.isSelected) quaternaryBitmap.value else defaultBitmap()
        if (bitmap != null) {
            // Top edge sits barWidth below yPos.
            r.canvas.drawBitmap(bitmap, (r.xPos - bitmap.width / 2).toFloat(), (r.yPos + r.barWidth).toFloat(), paint)
        }
    }

    override fun onPinUp(r: TimelinePinDrawerParams) {
        val bitmap = if (r.isSelected) primaryBitmap.value else defaultBitmap()
        if (bitmap != null) {
            // Centred vertically on the bar's middle: a 40 px bitmap with barWidth 10 gets its top
            // at yPos + 5 - 20, that is yPos - 15.
            r.canvas.drawBitmap(bitmap, (r.xPos - bitmap.width / 2).toFloat(), (r.yPos + r.barWidth / 2 - bitmap.height / 2).toFloat(), paint)
        }
    }

    /**
     * The unselected fallback for all three events; null when secondaryRes is null, and then
     * nothing is drawn.
     */
    fun defaultBitmap(): Bitmap? = secondaryBitmap.value

    override fun accepts(timeLineItem: TimeLineItem, index: Int): Boolean = true

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }
}
