/*
 * Passes the picked InitialReveal to the init-reveal interaction's result handler, then applies
 * the timeline changes.
 */
package app.callbacks

import app.animation4.InitialReveal
import timeline.interaction.PickInitRevealTimelineInteractionEvent

internal class InOutChangeHandler(
    private val listener: PickInitRevealTimelineInteractionEvent,
    private val controller: TimelineFullscreenActivity
) : (InitialReveal) -> Unit {
	override fun invoke(inOut: InitialReveal) {
		listener.resultHandler.invoke(inOut)
		controller.applyTimelineChanges()
	}
}
