/*
 * Creates a blank ARGB_8888 bitmap sized to the scene view's current width and height, at four
 * bytes per pixel; a 1080 by 1920 view needs about 8.3 MB.
 */
package app.callbacks2

import android.graphics.Bitmap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.ui.SceneView

class SceneBitmapFactory(private val sceneView: SceneView) : Lambda<Bitmap>(0), Function0<Bitmap> {
    override fun invoke(): Bitmap {
        return Bitmap.createBitmap(
            sceneView.width,
            sceneView.height,
            Bitmap.Config.ARGB_8888
        )
    }
}
