/*
 * Logs a "save_copy" event, then prompts a rename whose follow-up, ReloadAction, saves the story
 * as a copy.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class SaveCopyAction(val editor: EditorActivity) :(MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        editor.logUserEvent(action = "save_copy", story = editor.selectedConfig, context = editor)
        editor.promptRename(ReloadAction(editor))
    }
}
