/*
 * Passes a picked InitialReveal unchanged to the result handler of the wrapped
 * PickInitRevealTimelineInteractionEvent.
 */
package app.callbacks

import app.animation4.InitialReveal
import timeline.interaction.PickInitRevealTimelineInteractionEvent

class InOutActionForwarder(private val handler: PickInitRevealTimelineInteractionEvent) : (InitialReveal) -> Unit {
    override fun invoke(t: InitialReveal) {
        handler.resultHandler.invoke(t)
    }
}
