/*
 * Wraps the bitmap returned for the view in a fresh Canvas.
 */
package app.callbacks2

import android.graphics.Canvas
import com.obnotra.storymaker.ui.MultiSceneView

class CanvasProvider(private val view: MultiSceneView) : () -> Canvas {
    override fun invoke() = Canvas(MultiSceneView.getCanvasBitmap(view))
}
