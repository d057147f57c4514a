package brush

import android.content.res.Resources
import android.graphics.Canvas
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo

/**
 * Interface for brush drawing strategies.
 */
interface BrushStrategy {
    /**
     * Gets the name of this brush strategy
     */
    val name: String

    /**
     * Called before drawStroke so the brush can set up its state for this canvas and resources.
     */
    fun prepareBrush(canvas: Canvas, brush: BrushInfo, resources: Resources)

    /**
     * Draws a stroke on the canvas at the given progress
     */
    fun drawStroke(canvas: Canvas, progress: Float, brush: BrushInfo)
}
