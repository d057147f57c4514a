/*
 * Runs the same steps as ResetLayerViewsFirst on its own LayeredAnimatedImageView. It applies
 * setParentVisibility to the index-0 layer view and photo view when each exists, and returns Unit.
 */
package app.swipe

import android.view.View
import com.obnotra.storymaker.ui.CustomPhotoView
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import kotlin.jvm.internal.Lambda
import ui.util.setParentVisibility

class ResetLayerViewsSecond(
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
