/*
 * A property page over an ImagesPickerView. On creation it gives the view the billing delegate and
 * uses the picker as the view's images provider.
 */
package app.properties

import app.picker.ImagePickerController
import app.reveal.PromptController
import com.obnotra.storymaker.ui.ImagesPickerView

/**
 * The photos of the selected image slot (bs_props_picture_view); more photos come from
 * [picker], and the premium count asks [billing].
 */
class ImagePropertiesPage(
    val imagesView: ImagesPickerView,
    billing: PromptController,
    picker: ImagePickerController
) : PropertyPage(imagesView) {
    init {
        imagesView.billingDelegate = billing
        imagesView.imagesProvider = picker
    }
}
