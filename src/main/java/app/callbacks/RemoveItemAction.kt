/*
 * Deletes a story from the app repository by its id when the dialog fires, then calls
 * observeCategories on the picker activity.
 */
package app.callbacks

import app.animation4.Story
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.App

class RemoveItemAction(val activity: StoryPickerActivity, val config: Story) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val id = config.id
        activity.exportRepository
        App.getInstance().repository.removeStory(id)
        activity.observeCategories()
    }
}
