package timeline.interaction

import app.timeline.drawer.TimeLineItem
import com.obnotra.storymaker.ui.timeline.TimeLinesView

/**
 * Handles release for any item, active or not, and always reports the active binding afterwards,
 * even when no item was hit.
 */
class ItemReleaseHandler(val controller: TimelineController, val timeLinesView: TimeLinesView
) : (TimeLinesView.ClickInfo) -> Unit {

    override fun invoke(info: TimeLinesView.ClickInfo) {
        val item: TimeLineItem?

        item = info.timeLineItem

        // Null item means the release hit nothing; only the selection report follows.
        item?.let {
                // check whether this item belongs to any of our groups
                controller.handlers.firstOrNull { it.canHandle(item) }?.onItemReleased(info= info,
                    view = timeLinesView)
            } 

        // report the binding of the active item
        controller.eventSink(SelectTimelineInteractionEvent(info.activeTimeLineItem?.bindingInfo))
    }
}
