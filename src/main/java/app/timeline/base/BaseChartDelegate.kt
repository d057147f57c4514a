/*
 * Base for timeline row editors. Listening is delegated to a TimelineDispatcher built from the
 * given bar and pin handlers. The handler interface's callbacks are forwarded to abstract hooks
 * that subclasses implement.
 */
package app.timeline.base

import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineDispatcher
import app.timeline.drawer.TimelineItemHandler
import app.timeline.drawer.TimelineListener
import app.timeline.drawer.TimelinePinHandler
import com.obnotra.storymaker.ui.timeline.TimeLinesView

/**
 * A handler of timeline rows: draws them with its bar and pin renderers (the first that accepts a
 * row draws it) and turns the chart's gestures on them into edits of the row.
 */
abstract class BaseChartDelegate(barDelegates: List<TimelineItemHandler>, pinDelegates: List<TimelinePinHandler>) :
    timeline.interaction.TimelineItemHandler, TimelineListener by TimelineDispatcher(barDelegates, pinDelegates) {

    abstract fun onPinMove(dragInfo: TimeLinesView.PinDragInfo, chart: TimeLinesView)
    abstract fun onBarDrag(dragInfo: TimeLinesView.BarDragInfo, chart: TimeLinesView)
    abstract fun onPinClick(clickInfo: TimeLinesView.ClickInfo, chart: TimeLinesView): Boolean
    abstract fun onPinRelease(clickInfo: TimeLinesView.ClickInfo, chart: TimeLinesView)
    abstract fun isEditable(timeline: TimeLineItem): Boolean

    /**
     * Only rows the subclass reports as editable are taken.
     */
    override fun canHandle(item: TimeLineItem): Boolean = isEditable(item)
    /**
     * Each callback maps to exactly one hook: selection to pin move, move to bar drag, check to
     * pin click, and release to pin release. The pin click's Boolean is returned unchanged.
     */
    override fun onItemSelected(info: TimeLinesView.PinDragInfo, view: TimeLinesView) = onPinMove(info, view)
    override fun onItemMoved(info: TimeLinesView.BarDragInfo, view: TimeLinesView) = onBarDrag(info, view)
    override fun onItemChecked(info: TimeLinesView.ClickInfo, view: TimeLinesView): Boolean = onPinClick(info, view)
    override fun onItemReleased(info: TimeLinesView.ClickInfo, view: TimeLinesView) = onPinRelease(info, view)
}
