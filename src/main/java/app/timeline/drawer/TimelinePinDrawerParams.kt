/*
 * Bundles what a pin callback needs: canvas, view, pin x and y, bar width, item, index and whether
 * it is selected.
 */
package app.timeline.drawer

import android.graphics.Canvas
import com.obnotra.storymaker.ui.timeline.TimeLinesView

data class TimelinePinDrawerParams(
        val canvas: Canvas,
        val timeLinesView: TimeLinesView,
        val xPos: Float,
        val yPos: Float,
        val barWidth: Float,
        val timeLineItem: TimeLineItem,
        val idx:Int,
        val isSelected: Boolean)
