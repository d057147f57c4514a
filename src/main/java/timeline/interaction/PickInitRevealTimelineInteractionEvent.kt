/*
 * Requests an initial reveal pick. The default may be null, but the result passed back is not.
 */
package timeline.interaction

import app.animation4.InitialReveal

data class PickInitRevealTimelineInteractionEvent(val default: InitialReveal?,
                                                  val resultHandler: (InitialReveal) -> Unit):
      TimelineInteractionEvent
