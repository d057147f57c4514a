/*
 * Passes a chosen crossfade and its easing to the crossfade-pick interaction's result handler.
 * Only after that does it apply the timeline changes.
 */
package app.callbacks

import app.animation4.InOutReveal
import app.reveal.EasingType
import timeline.interaction.PickCrossfadeTimelineInteractionEvent

internal class CrossfadeChangeHandler(
    private val listener: PickCrossfadeTimelineInteractionEvent,
    private val controller: TimelineFullscreenActivity
) : (InOutReveal, EasingType) -> Unit {
	override fun invoke(crossfade: InOutReveal, interpolation: EasingType) {
		listener.resultHandler.invoke(crossfade, interpolation)
		controller.applyTimelineChanges()
	}
}
