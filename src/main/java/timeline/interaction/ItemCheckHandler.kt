/*
 * Answers a click on the view's active item by asking the first controller handler that accepts
 * it. Clicks on any other item, or on no item, return false.
 */
package timeline.interaction

import com.obnotra.storymaker.ui.timeline.TimeLinesView

class ItemCheckHandler(val timeLinesView: TimeLinesView, val controller: TimelineController
) : (TimeLinesView.ClickInfo) -> Boolean {
    override fun invoke(info: TimeLinesView.ClickInfo): Boolean {
        val item = info.timeLineItem
        return if (item != null && item == timeLinesView.activeTimeLineItem) {
            // When no handler accepts the item, the result is also false.
            controller.handlers.firstOrNull { it.canHandle(item) }?.onItemChecked(info, timeLinesView) ?: false

        } else false
    }
}
