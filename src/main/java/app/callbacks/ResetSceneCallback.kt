/*
 * Stores the story first and only then shows the saved dialog.
 */
package app.callbacks

class ResetSceneCallback(val fragment: EditorActivity) : () -> Unit {
    override fun invoke() {
        fragment.storeStory()
        fragment.showSavedDialog()
    }
}
