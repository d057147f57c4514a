/*
 * Opens a gallery picker limited to the free slot count reported by the images picker view, while
 * holding the activity only weakly.
 */
package app.picker

import android.app.Activity
import app.animation2.AppUtils
import com.andremion.louvre.Louvre
import com.obnotra.storymaker.ui.ImagesPickerView
import java.lang.ref.WeakReference

class ImagePickerController(
    activity: Activity,
    @JvmField val onSelected: (List<String>) -> Unit,
    @JvmField val onCancel: () -> Unit,
) : ImagesPickerView.FreeCountListener {

    @JvmField
    val activityRef = WeakReference(activity)

    @JvmField
    val options = AppUtils.lazySynchronized {
        activityRef.get()?.let { host ->
            Louvre.init(host)
                .apply {
                    setMediaTypeFilter(*listOf<String>().toTypedArray())
                }
        }
    }


    override fun onFreeCountChanged(count: Int) {
        // Skips the call when the activity has been collected.
        activityRef.get() ?: return
        options.value?.let { gallery ->
            // 56756 is the request code for the gallery result
            gallery.setRequestCode(56756)
            gallery.setMaxSelection(count)
            gallery.open()
        }

    }
}
