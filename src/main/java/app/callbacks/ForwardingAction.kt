/*
 * Passes a picked RevealAnimation unchanged to the result handler of the wrapped
 * PickHideTimelineInteractionEvent.
 */
package app.callbacks

import app.reveal.RevealAnimation
import timeline.interaction.PickHideTimelineInteractionEvent

class ForwardingAction(val event: PickHideTimelineInteractionEvent) : (RevealAnimation) -> Unit {
    override fun invoke(t: RevealAnimation) {
        event.resultHandler.invoke(t)
    }
}
