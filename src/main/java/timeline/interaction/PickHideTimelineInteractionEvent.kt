/*
 * Requests a hide animation pick from a default, and resultHandler receives the choice.
 */
package timeline.interaction

import app.reveal.RevealAnimation

data class PickHideTimelineInteractionEvent(val default: RevealAnimation,
                                            val resultHandler: (RevealAnimation) -> Unit):
  TimelineInteractionEvent
