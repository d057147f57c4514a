/*
 * Loads each picked URI as a story image and appends the images to those of the panel, capped at
 * maxImagesCount. It then hands the new state to onStateUpdated. When the panel has no state, the
 * call does nothing.
 */
package app.callbacks

import com.obnotra.storymaker.ui.ImagesPickerView

/**
 * The photos picked in the gallery join those of the photo panel, whose new state goes on to its
 * image slot.
 */
class ImagesAddedCallback(private val picker: ImagesPickerView) : (List<String>) -> Unit {
    override fun invoke(uris: List<String>) {
        val state = picker.state ?: return
        val added = uris.map { state.storyImageCreator.loadStoryImage(it) }
        // Photos past the cap are dropped from the end: with 2 held, 4 picked and a cap of 5, the
        // 2 held and the first 3 picked are kept.
        picker.state = state.copy(images = (state.images + added).take(state.maxImagesCount))
        picker.onStateUpdated(picker.state!!)
    }
}
