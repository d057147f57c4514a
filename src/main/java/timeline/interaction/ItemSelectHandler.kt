/*
 * Passes a pin drag on the view's active item to the first controller handler that accepts it as a
 * selection, then sends an update event.
 */
package timeline.interaction

import com.obnotra.storymaker.ui.timeline.TimeLinesView

class ItemSelectHandler(val timeLinesView: TimeLinesView, val controller: TimelineController
) : (TimeLinesView.PinDragInfo) -> Unit {
    override fun invoke(info: TimeLinesView.PinDragInfo) {
        if (info.timeLineItem == timeLinesView.activeTimeLineItem) {
            controller.handlers.firstOrNull { it.canHandle(info.timeLineItem) }?.onItemSelected(info = info, view = timeLinesView)

            // The update is sent whenever the dragged item is the active one, even if no handler
            // accepted it.
            TimelineController.sendUpdate(controller)
        }
    }
}
