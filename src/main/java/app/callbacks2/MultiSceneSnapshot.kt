/*
 * Creates an empty ARGB_8888 bitmap sized to the view's parent, or to the view itself when there
 * is no parent.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.view.View
import com.obnotra.storymaker.ui.MultiSceneView
import ui.util.getParentView

class MultiSceneSnapshot(private val view: MultiSceneView) : () -> Bitmap {
    override fun invoke(): Bitmap {
        val v: View = view.getParentView() ?: view
        // Both dimensions must be positive, because Bitmap.createBitmap throws on a zero width or
        // height, so the view has to be laid out first.
        return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    }
}
