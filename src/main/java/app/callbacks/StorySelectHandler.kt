/*
 * Handles a tap in the story list. A story index is returned to the caller along with the config,
 * and the activity finishes. The slot after the last story opens the main activity for a story
 * request instead.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import com.obnotra.storymaker.FullMainActivity
import com.obnotra.storymaker.FullStoriesListActivity
import java.util.Objects

class StorySelectHandler(private val storySelection: StoriesListActivityBase) : (Int) -> Unit {
    override fun invoke(position: Int) {
		// The position right after the last story opens the story picker
		if (position == (storySelection.getSubsequentStories()?.size ?: 0)) {
			// Requires a FullStoriesListActivity with a non-null appDelegate; otherwise the cast
			// or requireNonNull throws.
			Objects.requireNonNull((storySelection as FullStoriesListActivity).appDelegate)
			storySelection.startActivityForResult(Intent(storySelection, FullMainActivity::class.java)
					.putExtra("PARAM_REQUEST_STORY", true), 124)
		} else {
			storySelection.setResult(Activity.RESULT_OK, Intent()
					.putExtra("RESULT_SELECTION", position)
					.putExtra("RESULT_CONFIG", storySelection.config))
			storySelection.finish()
		}
	}
}
