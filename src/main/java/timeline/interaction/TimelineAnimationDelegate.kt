/*
 * Forwards pin down, move and up events to the first controller handler whose canHandle accepts
 * the pin's item. If no handler accepts it, the event is dropped.
 */
package timeline.interaction

import app.timeline.drawer.TimelinePinDrawerParams
import app.timeline.drawer.TimelinePinListener

class TimelineAnimationDelegate(val controller: TimelineController
): TimelinePinListener {
    override fun onPinDown(params: TimelinePinDrawerParams) {
        // The order of the controller's handler list decides which group wins when several accept
        // the same item.
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onPinDown(params)
    }

    override fun onPinMove(params: TimelinePinDrawerParams) {
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onPinMove(params)

    }

    override fun onPinUp(params: TimelinePinDrawerParams) {
        controller.handlers.firstOrNull { it.canHandle(params.timeLineItem) }?.onPinUp(params)
    }
}
