/*
 * Clamps a requested seek value, reports it to the controller's event sink, then stores it as the
 * view's selected time and redraws.
 */
package timeline.interaction

import app.helpers.clampFloat
import com.obnotra.storymaker.ui.timeline.TimeLinesView

class SeekHandler(val timeLinesView: TimeLinesView, val controller: TimelineController
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        // keep the seek position inside the timeline
        val seekPos = clampFloat(value, 0f, timeLinesView.maxValueOnTimeline - 1)

        // fire event
        controller.eventSink(SeekTimeTimelineInteractionEvent(seekPos))

        timeLinesView.selectedTimePos = seekPos
        timeLinesView.invalidate()
    }
}
