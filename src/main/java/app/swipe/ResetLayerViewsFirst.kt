/*
 * Callback that works on the LayeredAnimatedImageView it holds. It looks up the layer view and the
 * photo view at index 0, calls setParentVisibility on each one found, skips any lookup that yields
 * null, and then returns Unit.
 */
package app.swipe

import android.view.View
import com.obnotra.storymaker.ui.CustomPhotoView
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import kotlin.jvm.internal.Lambda
import ui.util.setParentVisibility

class ResetLayerViewsFirst(
    val view: LayeredAnimatedImageView
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = run {
        view.findLayerView(0)?.first?.let { layer ->
            (layer as View).setParentVisibility()
        }

        view.findPhotoView(0)?.first?.let { photo ->
            (photo as CustomPhotoView).setParentVisibility()
        }

        Unit
    }

}
