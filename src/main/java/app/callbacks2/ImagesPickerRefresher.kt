/*
 * Asks the images picker to recompute and show its remaining image count.
 */
package app.callbacks2

import com.obnotra.storymaker.ui.ImagesPickerView

class ImagesPickerRefresher(private val imagesPicker: ImagesPickerView) : Function0<Unit> {
    override fun invoke() {
        imagesPicker.notifyRemainingCount()
    }
}
