/*
 * Search listener that filters the story picker's stories by name as the query changes. Each
 * change stops the active animator and hides the preview. It then rebuilds the list from the saved
 * stories plus the storyItems values and keeps those whose custom name, or string-resource name,
 * contains the text, ignoring case. Finally it swaps the adapter's items. Submitting only hides
 * the keyboard.
 */
package app.callbacks

import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.FullMainActivity
import com.obnotra.storymaker.R
import app.animation4.Story
import ui.util.hideKeyboard
import ui.util.setVisibleOrGone

class StorySearchListener(private val editor: StoryPickerActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        val searchView = editor.findViewById<SearchView>(R.id.storySearchView)
        searchView.hideKeyboard()
        // Returning false lets the SearchView run its default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        editor.activeAnimator?.cancel()
        editor.hidePreview()

        // The editor must be a FullMainActivity, or this cast throws.
        val stories = (editor as FullMainActivity).loadSavedStories(editor).let { editor.createSavedCategory(it) }.let { it.stories + editor.storyItems.value.values }
        editor.tagSource.query = newText

        val storiesWithTag = stories.fold(mutableListOf<Story>()) { acc, story ->
            val storyName = story.customName ?: editor.getString(story.name)
            // A null query is matched as an empty string, which every name contains, so clearing
            // the search shows the whole list.
            if (storyName.contains(newText ?: "", true)) {
                acc += story
            }
            acc
        }

        editor.storyAdapter.apply {
            items = storiesWithTag
            notifyDataSetChanged()
        }

        // The current story is scrolled back into view only if it passed the filter; indexOf
        // matches by the story's equals.
        editor.currentStory?.let { curStory ->
            val pos = storiesWithTag.indexOf(curStory)
            if (pos >= 0) editor.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(pos)
        }

        editor.findViewById<TextView>(R.id.noresults).setVisibleOrGone(storiesWithTag.isEmpty())
        // Returning true marks the text change as handled.
        return true
    }
}
