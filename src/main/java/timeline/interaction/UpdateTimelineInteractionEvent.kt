/*
 * Each instance gets a random uid, so successive updates differ as data objects.
 */
package timeline.interaction

import java.util.UUID

data class UpdateTimelineInteractionEvent(val uid: UUID = UUID.randomUUID()): TimelineInteractionEvent
