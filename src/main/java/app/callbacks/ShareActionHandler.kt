/*
 * Hands the chosen RevealAnimation to the reveal-pick interaction's result handler, then applies
 * the timeline changes.
 */
package app.callbacks

import app.reveal.RevealAnimation
import timeline.interaction.PickRevealTimelineInteractionEvent

internal class ShareActionHandler(
    private val listener: PickRevealTimelineInteractionEvent,
    private val controller: TimelineFullscreenActivity
) : (RevealAnimation) -> Unit {
	override fun invoke(newOut: RevealAnimation) {
		listener.resultHandler.invoke(newOut)
		controller.applyTimelineChanges()
	}
}
