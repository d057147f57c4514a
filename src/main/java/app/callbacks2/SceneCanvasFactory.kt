/*
 * Wraps a new Canvas around the scene view's cache bitmap, so anything drawn on it lands in that
 * bitmap.
 */
package app.callbacks2

import android.graphics.Canvas
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.ui.SceneView

class SceneCanvasFactory(private val sceneView: SceneView) : Lambda<Canvas>(0), Function0<Canvas> {
    override fun invoke(): Canvas {
        return Canvas(sceneView.cacheBitmapOf())
    }
}
