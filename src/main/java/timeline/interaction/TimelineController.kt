/*
 * Owns the event sink and the ordered item handlers that every timeline delegate and handler
 * searches. It also holds shared snap values and time formats, and sendUpdate emits a refresh
 * event through the sink.
 */
package timeline.interaction

import animation.ExtraAnimationGroup
import animation.FadeAnimationGroup
import animation.MotionAnimationGroup
import animation.OverlayAnimationGroup
import animation.ShapeAnimationGroup
import animation.SwipeTapeScrollGroup
import java.text.SimpleDateFormat
import java.util.Locale

class TimelineController(val eventSink: (TimelineInteractionEvent) -> Boolean) {
  /**
   * Order matters: each lookup takes the first group that accepts an item, so earlier groups take
   * precedence.
   */
  val handlers: List<TimelineItemHandler> =
      listOf(
          ExtraAnimationGroup(eventSink),
          SwipeTapeScrollGroup(eventSink),
          OverlayAnimationGroup(eventSink),
          MotionAnimationGroup(eventSink),
          ShapeAnimationGroup(eventSink),
          FadeAnimationGroup(eventSink),
      )


  companion object {
    // Each call sends a fresh update event, and the sink's boolean result is ignored.
    fun sendUpdate(timelineController: TimelineController) {
      timelineController.eventSink.invoke(UpdateTimelineInteractionEvent())
    }

    // The values are 100, 500, then 1000 to 60000 in steps of 1000. The ascending order lets first
    // pick the smallest value at or above a distance.
    val snapValues: List<Float> = listOf(100f, 500f) + (1..60).map { it*1000f }
  }


  val secondsFormat = SimpleDateFormat("ss", Locale.getDefault())
  val millisFormat = SimpleDateFormat("ss.SSS", Locale.getDefault())
  val framesFormat = SimpleDateFormat("SSS", Locale.getDefault())

}
