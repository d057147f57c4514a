/*
 * Reports a seek time to the controller's event sink.
 */
package timeline.interaction

data class SeekTimeTimelineInteractionEvent(val time: Float): TimelineInteractionEvent
