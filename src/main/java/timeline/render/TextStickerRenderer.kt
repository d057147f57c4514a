/*
 * Paints a text fraction as a coloured bar, then writes the fraction's text near the bar's left
 * end. It uses a separate Paint whose colour and size come from textColor and textSize.
 */
package timeline.render

import android.graphics.Color
import android.graphics.Paint
import app.animation2.AnimationHelper
import app.animation3.HasText
import app.callbacks.AppGlobals
import app.helpers.StoryHelper
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineColors
import com.obnotra.storymaker.R

class TextStickerRenderer(
        private val bottomPadding: Float = AppGlobals.context.resources.getDimension(R.dimen.timeline_text_bottom_padding_default),
        private val leftPadding: Float = AppGlobals.context.resources.getDimension(R.dimen.timeline_text_left_padding_default)
) : RectRenderer(TimelineColors.colorConfig.textSelectedColor) {

    /**
     * Both values are read on every draw, so changes show from the next draw. textSize is computed
     * from AnimationHelper.scaleFactor once, at construction.
     */
    var textColor = Color.BLACK
    var textSize = AnimationHelper.scaleFactor * 10f

    private val paint2 = Paint().apply {
        isAntiAlias = true
    }

    override fun accepts(timeLineItem: TimeLineItem, index: Int) = timeLineItem.fractions.getOrNull(index)?.tag is HasText

    override fun draw(params: TimelineBarDrawerParams) {
        super.draw(params)
        val tag = params.timeLineItem.fractions[params.idx].tag
        val text = (tag as? HasText)?.text ?: ""
        with(params.canvas) {
            // drawText takes a baseline y, so the text sits bottomPadding above yTop, which is the
            // bar's larger canvas y.
            drawText(text, StoryHelper.maxFloat(params.xPosLeft, 0f) + leftPadding, params.yTop - bottomPadding, paint2.apply {
                color = textColor
                textSize = this@TextStickerRenderer.textSize
            })
        }
    }
}
