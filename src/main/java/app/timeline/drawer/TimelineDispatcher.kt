/*
 * Routes bar and pin events to handlers. Each callback takes the first handler in its list whose
 * accepts returns true for the event's item and index, and passes the event to that handler alone.
 * The order of each list therefore sets priority. If no handler accepts an event, the event is
 * dropped without any signal. accepts is called again on every event, so a handler's answer can
 * change from one event to the next.
 */
package app.timeline.drawer

class TimelineDispatcher(
        val barHandlers : List<TimelineItemHandler>,
        val pinHandlers : List<TimelinePinHandler>
) : TimelineListener {
    override fun onBarDown(params: TimelineBarDrawerParams) {
        barHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onBarDown(params)
    }

    override fun onBarUp(params: TimelineBarDrawerParams) {
        barHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onBarUp(params)
    }

    override fun onBarMove(params: TimelineBarDrawerParams) {
        barHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onBarMove(params)
    }

    override fun onPinDown(params: TimelinePinDrawerParams) {
        pinHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onPinDown(params)
    }

    override fun onPinMove(params: TimelinePinDrawerParams) {
        pinHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onPinMove(params)
    }

    override fun onPinUp(params: TimelinePinDrawerParams) {
        pinHandlers.firstOrNull { it.accepts(params.timeLineItem, params.idx) }?.onPinUp(params)
    }

}
