/*
 * Bundles what a bar callback needs: the canvas and view, the bar's left, right, top and bottom
 * edges, its item, its index and whether it is selected.
 */
package app.timeline.drawer

import android.graphics.Canvas
import com.obnotra.storymaker.ui.timeline.TimeLinesView

data class TimelineBarDrawerParams(
        val canvas: Canvas,
        val timeLinesView: TimeLinesView,
        val xPosLeft: Float,
        val xPosRight: Float,
        val yTop: Float,
        val yBottom: Float,
        val timeLineItem: TimeLineItem,
        val idx : Int,
        val isSelected: Boolean)
