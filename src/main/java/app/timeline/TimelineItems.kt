/*
 * Turns a config into a timeline row with markers at the cumulative ends of its phases.
 */
package app.timeline

import android.graphics.Color
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig

/**
 * The config as an item of the timeline: it starts at the config's delay and has a fraction where
 * each phase ends, tagged with that phase.
 */
fun BaseAnimatonConfig.toTimeLineItem(): TimeLineItem {
    // Ends are absolute: delay 100 with phases of 200 and 300 gives markers at 300 and 600.
    var end = overallDelay
    val fractions = phases.map { phase ->
        end += phase.duration
        FractionItem(end.toFloat(), Color.GRAY, phase)
    }
    return TimeLineItem("", overallDelay.toFloat(), fractions, bindInfo)
}
