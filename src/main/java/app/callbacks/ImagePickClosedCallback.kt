/*
 * Clears countPending on the photo panel and changes nothing else about the panel or its photos.
 */
package app.callbacks

import com.obnotra.storymaker.ui.ImagesPickerView

/** The gallery closed: the photo panel may open it again for the photos still free. */
class ImagePickClosedCallback(private val picker: ImagesPickerView) : () -> Unit {
    override fun invoke() {
        picker.countPending = false
    }
}
