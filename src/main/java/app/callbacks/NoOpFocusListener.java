/*
 * Shared focus-change listener whose handler takes no action on the view or the focus flag.
 */
package app.callbacks;

import android.view.View;

public final class NoOpFocusListener implements View.OnFocusChangeListener {
    public static final NoOpFocusListener instance = new NoOpFocusListener();

    @Override
    public final void onFocusChange(View view, boolean z) {
        int tmp = StoryPickerActivity.DEFAULT_POSITION;
    }
}
