/*
 * Shared stateless long-click listener that does nothing but return true, which marks every long
 * press as consumed.
 */
package app.callbacks;

import android.view.View;

public final class LongClickNoOpListener implements View.OnLongClickListener {
    public static final LongClickNoOpListener INSTANCE;

    @Override
    public final boolean onLongClick(View view) {
        TimelineFullscreenActivity.Companion companion = TimelineFullscreenActivity.Companion;
        return true;
    }

    static {
        LongClickNoOpListener listener = new LongClickNoOpListener();
        INSTANCE = listener;
    }
}
