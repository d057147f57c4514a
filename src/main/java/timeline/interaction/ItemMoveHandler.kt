/*
 * Passes a bar drag on the view's active item to the first controller handler that accepts it,
 * then sends an update event.
 */
package timeline.interaction

import com.obnotra.storymaker.ui.timeline.TimeLinesView

class ItemMoveHandler(val timeLinesView: TimeLinesView, val controller: TimelineController
) : (TimeLinesView.BarDragInfo) -> Unit {
    override fun invoke(info: TimeLinesView.BarDragInfo) {
        if (info.timeLineItem == timeLinesView.activeTimeLineItem) {
            controller.handlers.firstOrNull { it.canHandle(info.timeLineItem) }?.onItemMoved(info = info, view = timeLinesView)

            // The update is sent whenever the dragged item is the active one, even if no handler
            // accepted it.
            TimelineController.sendUpdate(controller)
        }
    }
}
