/*
 * Swaps the editor's story list for the updated one and reloads it, clamping the current story
 * index to the new last index.
 */
package app.callbacks

import app.animation4.Story
import kotlin.math.min

internal class ConfigsUpdater(private val editor: EditorActivity) : (List<Story>) -> Unit {
    override fun invoke(updatedConfigs: List<Story>) {
        val updatedConfig = editor.fullConfig.copy(subsequentStories = updatedConfigs)
        editor.loadStory(updatedConfig, min(editor.storyNumber, updatedConfig.subsequentStories.size - 1), showMiniPicker = false)
    }
}
