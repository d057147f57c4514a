/*
 * Rescales the view's items so that their largest extent reaches a requested maximum of at least
 * 100. It then stores that maximum on the view, redraws and sends an update.
 */
package timeline.interaction

import app.timeline.drawer.maxExtentOf
import app.timeline.drawer.scaleItems
import com.obnotra.storymaker.ui.timeline.TimeLinesView

class MaxValueHandler(val timeLinesView: TimeLinesView, val controller: TimelineController) : (Float) -> Unit {
    override fun invoke(floatValue: Float) {
        val desiredMax = if (floatValue > 100) floatValue else 100f
        // For example, a largest extent of 50 with a desired maximum of 200 gives a scale of 4.
        val newScale: Float = desiredMax / timeLinesView.items.maxExtentOf()

        timeLinesView.items.scaleItems(newScale)
        // Stores the value the items were scaled to, raised to 100.
        timeLinesView.definedMaxValue = desiredMax
        timeLinesView.invalidate()

        TimelineController.sendUpdate(controller)
    }
}
