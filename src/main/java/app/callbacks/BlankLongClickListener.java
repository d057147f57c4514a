/*
 * Shared stateless long-click listener that does nothing except return true, which marks the long
 * press as consumed.
 */
package app.callbacks;

import android.view.View;

public final class BlankLongClickListener implements View.OnLongClickListener {
    public static final BlankLongClickListener INSTANCE;

    @Override
    public final boolean onLongClick(View view) {
        int index = EditorActivity.defaultIndex;
        return true;
    }

    static {
        BlankLongClickListener listener = new BlankLongClickListener();
        INSTANCE = listener;
    }
}
