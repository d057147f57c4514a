/*
 * Contract for an animation group that claims timeline items through canHandle. It then receives
 * their listener events plus select, check, release and move callbacks from the view.
 */
package timeline.interaction

import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineListener
import com.obnotra.storymaker.ui.timeline.TimeLinesView

interface TimelineItemHandler: TimelineListener {
  fun canHandle(item: TimeLineItem): Boolean
  fun onItemSelected(info: TimeLinesView.PinDragInfo, view: TimeLinesView)
  /**
   * Its result becomes the result of the click check handler.
   */
  fun onItemChecked(info: TimeLinesView.ClickInfo, view: TimeLinesView): Boolean
  fun onItemReleased(info: TimeLinesView.ClickInfo, view: TimeLinesView)
  fun onItemMoved(info: TimeLinesView.BarDragInfo, view: TimeLinesView)
}
