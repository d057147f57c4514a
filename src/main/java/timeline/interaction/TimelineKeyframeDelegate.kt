/*
 * Forwards bar down, move and up events to the first controller handler whose canHandle accepts
 * the bar's item. If no handler accepts it, the event is dropped.
 */
package timeline.interaction

import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineBarListener

class TimelineKeyframeDelegate(val controller: TimelineController
): TimelineBarListener {
    override fun onBarDown(params: TimelineBarDrawerParams) {
        // The order of the controller's handler list decides which group wins when several accept
        // the same item.
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onBarDown(params)
    }

    override fun onBarMove(params: TimelineBarDrawerParams) {
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onBarMove(params)
    }

    override fun onBarUp(params: TimelineBarDrawerParams) {
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onBarUp(params)
    }
}
