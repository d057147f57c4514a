package app.callbacks

import com.obnotra.storymaker.ui.ImagesPickerView

/** The gallery closed: the photo panel shows again how many photos may still be added. */
class ImagePickClosedCallback(private val picker: ImagesPickerView) : () -> Unit {
    override fun invoke() = picker.notifyRemainingCount()
}
