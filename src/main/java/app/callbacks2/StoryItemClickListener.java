/*
 * Dispatches a story-row tap using a position fixed when the listener was created: positions at or
 * past the item count invoke the new-story listener, and the rest invoke the story click listener
 * with that index.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.MiniStoriesListView;

public final class StoryItemClickListener implements View.OnClickListener {
    public final int position;
    public final MiniStoriesListView miniStoriesListView;

    public StoryItemClickListener(int position, MiniStoriesListView miniStoriesListView) {
        this.position = position;
        this.miniStoriesListView = miniStoriesListView;
    }

    @Override
    public final void onClick(View view) {
        // With 3 stories, position 3 starts a new story, and 2 selects the last one.
        if (this.position >= this.miniStoriesListView.getItems().size()) {
            this.miniStoriesListView.getStoryNewClickListener().invoke();
        } else {
            this.miniStoriesListView.getStoryClickListener().invoke(Integer.valueOf(this.position));
        }
    }
}
