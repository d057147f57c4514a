/*
 * Holds only the editor and calls its openStoryPicker each time it is invoked.
 */
package app.callbacks

/** Adds a scene: the main screen opens in picker mode and hands back the template chosen. */
class NewStoryClickListener(private val editor: EditorActivity) : () -> Unit {
    override fun invoke() = editor.openStoryPicker()
}
