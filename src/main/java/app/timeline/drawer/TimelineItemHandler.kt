package app.timeline.drawer

/**
 * TimelineDispatcher uses accepts to pick the first handler that receives bar events.
 */
interface TimelineItemHandler : TimelineBarListener {
    fun accepts(item : TimeLineItem, idx: Int) : Boolean

    // The renderers' names for the bar, the part above it and the part below it
    fun draw(params: TimelineBarDrawerParams) {}
    fun drawBefore(params: TimelineBarDrawerParams) {}
    fun drawAfter(params: TimelineBarDrawerParams) {}

    override fun onBarMove(barDrawerParams: TimelineBarDrawerParams) = draw(barDrawerParams)
    override fun onBarUp(barDrawerParams: TimelineBarDrawerParams) = drawBefore(barDrawerParams)
    override fun onBarDown(barDrawerParams: TimelineBarDrawerParams) = drawAfter(barDrawerParams)
}
