/*
 * Hands the chosen RevealAnimation to the hide-pick interaction's result handler, then applies the
 * timeline changes.
 */
package app.callbacks

import app.reveal.RevealAnimation
import timeline.interaction.PickHideTimelineInteractionEvent

internal class ExportActionHandler(
    private val listener: PickHideTimelineInteractionEvent,
    private val controller: TimelineFullscreenActivity
) : (RevealAnimation) -> Unit {
	override fun invoke(newOut: RevealAnimation) {
		listener.resultHandler.invoke(newOut)
		controller.applyTimelineChanges()
	}
}
