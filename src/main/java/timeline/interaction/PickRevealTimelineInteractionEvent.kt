/*
 * Requests a reveal animation pick from a default and also carries a set of element modes.
 * resultHandler receives the choice.
 */
package timeline.interaction

import app.reveal.ElementMode
import app.reveal.RevealAnimation

data class PickRevealTimelineInteractionEvent(val default: RevealAnimation,
                                              val resultHandler: (RevealAnimation) -> Unit,
                                              val animationFeatures: Set<ElementMode>):
    TimelineInteractionEvent
