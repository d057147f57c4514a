/*
 * On a dialog action, asks the editor to prompt a rename, passing a ReloadAction for the same
 * editor.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class SceneRefreshAction(val fragment: EditorActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.promptRename(ReloadAction(fragment)) }
}
