/*
 * Dialog confirm handler. A story with no custom name goes to the rename prompt, with
 * ExitAfterSaveAction handed over. A named story is stored, and the activity finishes with
 * RESULT_OK.
 */
package app.callbacks

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

class StoryNameConfirmAction(private val activity: EditorActivity) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        if (activity.fullConfig.customName == null) {
            activity.promptRename(ExitAfterSaveAction(activity))
        } else {
            activity.storeStory()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
