/*
 * Stores the story as a copy, then shows the saved dialog.
 */
package app.callbacks

class ReloadAction(val editor: EditorActivity) :()-> Unit {
    override fun invoke() {
        editor.storeStory(asCopy = true)
        editor.showSavedDialog()
    }
}
