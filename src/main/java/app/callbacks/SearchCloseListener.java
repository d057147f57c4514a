/*
 * Close handler for the story search view that resets the picker's search state. It clears the
 * current story, hides the no-results text, empties the query without submitting it, hides the
 * keyboard and, when a category is selected, animates back to that category.
 */
package app.callbacks;

import android.widget.SearchView;
import android.widget.TextView;

import app.animation4.CategoryInfo;
import com.obnotra.storymaker.R;
import kotlin.jvm.internal.Intrinsics;
import ui.util.ViewUtilsKt;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final StoryPickerActivity this$0;

    public SearchCloseListener(StoryPickerActivity storyPickerActivity) {
        this.this$0 = storyPickerActivity;
    }

    @Override
    public final boolean onClose() {
        CategoryInfo category;
        StoryPickerActivity storyPickerActivity = this.this$0;
        Intrinsics.checkNotNullParameter(storyPickerActivity, "this$0");
        storyPickerActivity.currentStory = null;
        TextView noResults = (TextView) storyPickerActivity.findViewById(R.id.noresults);
        Intrinsics.checkNotNullExpressionValue(noResults, "noresults");
        ViewUtilsKt.hide(noResults);
        ((SearchView) storyPickerActivity.findViewById(R.id.storySearchView)).setQuery("", false);
        SearchView searchView = (SearchView) storyPickerActivity.findViewById(R.id.storySearchView);
        Intrinsics.checkNotNullExpressionValue(searchView, "storySearchView");
        ViewUtilsKt.hideKeyboard(searchView);
        category = storyPickerActivity.currentCategory;
        if (category != null) {
            storyPickerActivity.animateToCategory(category);
            // Returning false lets SearchView go on with its own close handling, clearing and
            // collapsing the field.
            return false;
        }
        return false;
    }
}
