/*
 * Adapts a pick-reveal timeline event into a one-argument callback that hands the chosen
 * RevealAnimation to the event's resultHandler.
 */
package app.callbacks

import app.reveal.RevealAnimation
import timeline.interaction.PickRevealTimelineInteractionEvent
import kotlin.jvm.internal.Lambda

class EventForwardLambda(val event: PickRevealTimelineInteractionEvent) :
    Lambda<Unit>(1), (RevealAnimation) -> Unit {
    override fun invoke(it: RevealAnimation) {
        event.resultHandler(it)
    }
}
