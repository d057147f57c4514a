package app.timeline.drawer

import android.graphics.Color
import app.util.StreamUtils
import com.obnotra.storymaker.R

/**
 * Each default is read from a colour resource when an instance is built without that argument. The
 * fields can be reassigned afterwards.
 */
data class TimelineColorCofig(
        var text: Int = StreamUtils.getColor(R.color.timeline_text),
        var frame: Int = StreamUtils.getColor(R.color.timeline_frame),
        var sticker: Int = StreamUtils.getColor(R.color.timeline_sticker),
        var timeline: Int = StreamUtils.getColor(R.color.timeline_top_color),
        var timelineText: Int = StreamUtils.getColor(R.color.timeline_top_text_color),
        var crossfade: Int = StreamUtils.getColor(R.color.timeline_cross),
        var interpolatorGraph: Int = StreamUtils.getColor(R.color.timeline_interpolator),
        var smallTickColor: Int = Color.LTGRAY)
