/*
 * Holds the timeline's colors as mutable color ints. Seven of the nine defaults come from app
 * color resources through StreamUtils.getColor, and the other two are light and dark gray for
 * small ticks and the chart. The four derived getters read their backing color on every call, so
 * changing crossColor, frameColor, stickerColor or textColor also changes what those getters
 * return.
 */
package app.timeline.drawer

import android.graphics.Color
import app.util.StreamUtils
import com.obnotra.storymaker.R

data class TimelineColorCofig(
        var textColor: Int = StreamUtils.getColor(R.color.timeline_text),
        var frameColor: Int = StreamUtils.getColor(R.color.timeline_frame),
        var stickerColor: Int = StreamUtils.getColor(R.color.timeline_sticker),
        var timeColor: Int = StreamUtils.getColor(R.color.timeline_top_color),
        var timeTextColor: Int = StreamUtils.getColor(R.color.timeline_top_text_color),
        var crossColor: Int = StreamUtils.getColor(R.color.timeline_cross),
        var interpolatorGraph: Int = StreamUtils.getColor(R.color.timeline_interpolator),
        var smallTickColor: Int = Color.LTGRAY,
        var chartColor: Int = Color.DKGRAY) {
    // The renderers' names: the crossfade triangles, and the selected rows of images, stickers and texts
    val triangleColor: Int get() = crossColor
    val imageSelectedColor: Int get() = frameColor
    val stickerSelectedColor: Int get() = stickerColor
    val textSelectedColor: Int get() = textColor
}
