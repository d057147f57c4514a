/*
 * Starts the full stories list for a result, with request code 321, and passes the story built
 * from the editor's current view under the CONFIG extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.obnotra.storymaker.FullEditFullscreenActivity;
import com.obnotra.storymaker.FullStoriesListActivity;

import java.util.Objects;

public final class ExportConfigClickListener implements View.OnClickListener {
    public final EditorActivity owner;

    public ExportConfigClickListener(EditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner must be a FullEditFullscreenActivity with a non-null config store, or this
        // line throws before anything starts.
        Objects.requireNonNull(((FullEditFullscreenActivity) owner).getConfigStore());
        owner.startActivityForResult(new Intent(owner, FullStoriesListActivity.class)
                .putExtra("CONFIG", owner.buildStoryFromView(null)), 321);
    }
}
