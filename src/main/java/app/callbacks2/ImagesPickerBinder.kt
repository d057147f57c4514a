/*
 * Opens the images picker for one layered image view. It copies the view's images and limits into
 * a new picker state with no selection, and installs a callback that loads edited images back into
 * that view. The picker refreshes its remaining count only when it is set to pick on empty and
 * starts with no images. The image source page is shown last.
 */
package app.callbacks2

import app.properties.PropertyPage
import app.properties.PropertyPagesHost
import com.obnotra.storymaker.ui.ImagesPickerView
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

class ImagesPickerBinder(private val imagesPicker: ImagesPickerView, private val layeredImageView: LayeredAnimatedImageView, private val styleBinder: PropertyPagesHost, private val imageSource: PropertyPage) : Function0<Unit> {
    override fun invoke() {
        val state = ImagesPickerView.State(
                layeredImageView.viewUuid,
                layeredImageView.images,
                selectedImageIdx = null,
                maxImagesCount = layeredImageView.maxImagesCount,
                maxFreeImagesCount = layeredImageView.maxFreeImagesCount,
                storyImageCreator = layeredImageView.storyImageCreator
        )

        // Read from the new state before it is assigned to the picker.
        val shouldUpdateRemainingText = imagesPicker.pickImagesIfEmpty && state.images.isEmpty()

        imagesPicker.state = state

        if (shouldUpdateRemainingText) {
            imagesPicker.notifyRemainingCount()
        }

        // Assigning replaces any earlier callback. Updates whose id differs from this view's uuid
        // are ignored.
        imagesPicker.onStateUpdated = {
            if (it.id == layeredImageView.viewUuid) {
                layeredImageView
                        .loadImages(it.images)
                        .subscribe({ images ->
                            layeredImageView.images = images
                            // An empty result also clears the view after its image list is set.
                            // Load errors are only printed.
                            if (images.isEmpty()) {
                                layeredImageView.clear()
                            }
                        }, Throwable::printStackTrace)
            }
        }

        styleBinder.show(imageSource)
    }
}
