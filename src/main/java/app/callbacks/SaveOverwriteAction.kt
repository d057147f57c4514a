/*
 * Logs a "save_overwrite" event, then prompts a rename that runs ResetSceneCallback with the
 * editor afterwards.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class SaveOverwriteAction(val editor: EditorActivity) :(MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        editor.logUserEvent(action = "save_overwrite", story = editor.selectedConfig, context = editor)
        editor.promptRename(ResetSceneCallback(editor))
    }
}
