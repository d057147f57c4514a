/*
 * Creates an empty ARGB_8888 bitmap, four bytes per pixel, sized to the scene view's current width
 * and height. createBitmap rejects a zero size, so the view must already be laid out.
 */
package app.callbacks2

import android.graphics.Bitmap
import com.obnotra.storymaker.ui.SceneView

class SceneBitmapFactory2(private val sceneView: SceneView): Function0<Bitmap> {
    override fun invoke(): Bitmap = Bitmap.createBitmap(sceneView.width, sceneView.height, Bitmap.Config.ARGB_8888)
}
