/*
 * Bundles a canvas, the TimeLinesView and a position for a timeline drawer; type defaults to 1.
 */
package app.timeline.drawer

import android.graphics.Canvas
import com.obnotra.storymaker.ui.timeline.TimeLinesView

data class TimelinePositionDrawerParams(
        val canvas: Canvas,
        val timeLinesView: TimeLinesView,
        val pos: Float,
        val type: Int = 1)
