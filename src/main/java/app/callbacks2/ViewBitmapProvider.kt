/*
 * Creates a new ARGB_8888 bitmap the size of the MultiSceneView's current width and height on each
 * call.
 */
package app.callbacks2

import android.graphics.Bitmap
import com.obnotra.storymaker.ui.MultiSceneView

class ViewBitmapProvider(private val view: MultiSceneView) : () -> Bitmap {
    override fun invoke() = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
}
