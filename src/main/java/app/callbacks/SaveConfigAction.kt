/*
 * Opens the save flow. A "save_dlg" event is logged with the selected config. A new story then
 * goes straight to renaming, with ResetSceneAction as the follow-up. An existing story instead
 * gets a dialog offering overwrite or save as a copy.
 */
package app.callbacks

import app.callbacks.EventLogger.EventLoggerDefaults
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R

internal class SaveConfigAction(private val activity: EditorActivity) : () -> Unit {
    override fun invoke() {
        val config = activity.selectedConfig
        // 57 marks the arguments left at their defaults
        EventLoggerDefaults.applyDefaults(activity, null, config, "save_dlg", null, null, null, activity, 57, null)
        // The rename prompt takes the dialog's place, so new stories never see the overwrite
        // choice.
        if (activity.isNewStory()) {
            activity.promptRename(ResetSceneAction(activity))
        } else {
            val dlg = MaterialDialog(activity)
            dlg.title(res = R.string.dlg_prompt_save_title)
            dlg.message(res = R.string.dlg_prompt_save_text)
            dlg.positiveButton(res = R.string.dlg_prompt_save_overwrite, click = SaveOverwriteAction(activity))
            dlg.neutralButton(res = R.string.dlg_prompt_save_save_as, click = SaveCopyAction(activity))
            dlg.show()
        }
    }
}
