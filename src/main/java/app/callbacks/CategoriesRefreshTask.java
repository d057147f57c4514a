/*
 * Runnable that, when run, looks up the categories recycler in the owning picker activity and
 * makes it visible with ViewUtilsKt.show.
 */
package app.callbacks;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.CategoriesListView;

import ui.util.ViewUtilsKt;

public final class CategoriesRefreshTask implements Runnable {
    public final StoryPickerActivity owner;

    public CategoriesRefreshTask(StoryPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CategoriesListView view = (CategoriesListView) owner.findViewById(R.id.categories_recycler);
        ViewUtilsKt.show(view);
    }
}
