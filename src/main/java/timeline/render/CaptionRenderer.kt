/*
 * Paints a caption fraction as a bar coloured by selection. When the fraction's tag is an
 * AnimPayload with an imageUri, it then draws that image in a padded square at the bar's left end.
 */
package timeline.render

import android.graphics.RectF
import app.bitmap.BitmapDrawer
import app.callbacks.AppGlobals
import app.swipe.AnimPayload
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineColors
import com.obnotra.storymaker.R

class CaptionRenderer(
        private val padding: Float = AppGlobals.context.resources.getDimension(R.dimen.timeline_picture_image_padding_default)
) : RectRenderer(TimelineColors.colorConfig.imageSelectedColor) {

    /**
     * Matches odd indices of items with two or more fractions; with five fractions that is indices
     * 1 and 3.
     */
    override fun accepts(timeLineItem: TimeLineItem, index: Int) = index % 2 == 1 && index != 0 && timeLineItem.fractions.size > 1

    override fun draw(params: TimelineBarDrawerParams) {
        super.draw(params)
        val fraction = params.timeLineItem.fractions[params.idx]
        // yBottom is the smaller canvas y. With xPosLeft 100, yBottom 0, yTop 40 and padding 4,
        // the image box is 104,4 to 136,36, and its right edge is clamped to xPosRight on short
        // bars.
        val height = params.yTop - params.yBottom
        // Square image area at the left edge of the bar, inset by the padding
        (fraction.tag as? AnimPayload)?.imageUri?.let { imageUri ->
            BitmapDrawer.drawImage(params.timeLinesView, params.canvas, RectF(params.xPosLeft + padding, params.yBottom + padding, (params.xPosLeft + height - padding).coerceAtMost(params.xPosRight), params.yTop - padding), imageUri)
        }
    }
}
