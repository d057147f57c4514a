/*
 * Removes the tapped story from the MiniStoriesListView. It calls the delete listener with the
 * index, drops the item, tells the adapter, and then passes the updated list to the change
 * listener.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.MiniStoriesListView;

public final class StoryDeleteClickListener implements View.OnClickListener {
    public final MiniStoriesListView.StoryViewHolder holder;
    public final MiniStoriesListView miniStoriesListView;
    public final MiniStoriesListView.StoryAdapter adapter;

    public StoryDeleteClickListener(MiniStoriesListView.StoryViewHolder holder, MiniStoriesListView miniStoriesListView, MiniStoriesListView.StoryAdapter adapter) {
        this.holder = holder;
        this.miniStoriesListView = miniStoriesListView;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A negative position, from an unbound holder, also aborts; both abort cases rebind the
        // whole adapter.
        int it = this.holder.getAdapterPosition();
        // the last remaining story is never deleted
        if (it < 0 || this.miniStoriesListView.getItems().size() <= 1) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Called before removal, so the listener still sees the story at that index.
        this.miniStoriesListView.getStoryDeleteListener().invoke(Integer.valueOf(it));
        this.miniStoriesListView.getItems().remove(it);
        this.adapter.notifyItemRemoved(it);
        // After removal, size is the index just past the last story; for example, deleting from 4
        // stories refreshes row 3, a position StoryItemClickListener treats as a new-story tap.
        this.adapter.notifyItemChanged(this.miniStoriesListView.getItems().size());
        this.miniStoriesListView.getChangeListener().invoke(this.miniStoriesListView.getItems());
    }
}
