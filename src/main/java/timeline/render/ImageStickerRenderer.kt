package timeline.render

import android.graphics.RectF
import app.bitmap.BitmapDrawer
import app.animation3.StickerAnimationConfig
import app.callbacks.AppGlobals
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineColors
import com.obnotra.storymaker.R

class ImageStickerRenderer(
        private val padding: Float = AppGlobals.context.resources.getDimension(R.dimen.timeline_picture_image_padding_default)
) : RectRenderer(TimelineColors.colorConfig.stickerSelectedColor) {

    /**
     * getOrNull makes an out-of-range index return false instead of throwing.
     */
    override fun accepts(timeLineItem: TimeLineItem, index: Int) = timeLineItem.fractions.getOrNull(index)?.tag is StickerAnimationConfig

    override fun draw(params: TimelineBarDrawerParams) {
        super.draw(params)
        val fraction = params.timeLineItem.fractions[params.idx]
        // Same square layout as the caption picture: side equals bar height, inset by padding on
        // all four sides.
        val height = params.yTop - params.yBottom
        (fraction.tag as? StickerAnimationConfig)?.sticker?.image?.let { image ->
            BitmapDrawer.drawImage(params.timeLinesView, params.canvas, RectF(params.xPosLeft + padding, params.yBottom + padding, (params.xPosLeft + height - padding).coerceAtMost(params.xPosRight), params.yTop - padding), image)
        }
    }
}
