/*
 * Dialog handler that deletes the story's row by id through the app's story DAO. It then asks the
 * list activity to refresh its stories.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.App
import com.obnotra.storymaker.UserStoriesListActivity
import app.animation4.Story

class DeleteStoryAction(private val story: Story, private val activity: UserStoriesListActivity) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        App.instance().storyDao().deleteById(story.id)
        activity.refreshStories()
    }
}
