package app.timeline.drawer

/**
 * TimelineDispatcher uses accepts to pick the first handler that receives bar events.
 */
interface TimelineItemHandler : TimelineBarListener {
    fun accepts(item : TimeLineItem, idx: Int) : Boolean
}
