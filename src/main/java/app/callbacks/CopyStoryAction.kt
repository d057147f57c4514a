/*
 * Dialog handler that sets the passed story's id to 0 in place, then opens that same story.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import app.animation4.Story

class CopyStoryAction(private val editor: StoryPickerActivity, private val story: Story) :
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        editor.openStory(story.apply { id = 0 })
    }
}
