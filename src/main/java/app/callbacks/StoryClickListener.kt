/*
 * Loads the tapped scene from the story built out of the current view. Tapping the scene already
 * shown does nothing.
 */
package app.callbacks

/** Opens another scene of the story from the scenes strip, keeping the edits of the one shown. */
class StoryClickListener(private val editor: EditorActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index != editor.storyNumber) editor.loadStory(editor.buildStoryFromView(), index, true)
    }
}
