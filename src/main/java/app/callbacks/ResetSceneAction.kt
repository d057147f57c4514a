package app.callbacks

/**
 * Saves the story, then shows the saved dialog.
 */
class ResetSceneAction(val fragment: EditorActivity) : () -> Unit {
    override fun invoke() {
        fragment.storeStory()
        fragment.showSavedDialog()
    }
}
