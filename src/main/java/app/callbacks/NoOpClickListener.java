/*
 * Click listener whose handler takes no action for either kind, shared through two preset
 * instances for kinds 0 and 1. Setting it on a view still marks that view clickable, so clicks
 * reach it without any effect.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public final int kind;
    public NoOpClickListener(int kind) {
        this.kind = kind;
    }
    public static final NoOpClickListener zeroInstance = new NoOpClickListener(0);
    public static final NoOpClickListener oneInstance = new NoOpClickListener(1);

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int tmp = StoryPickerActivity.DEFAULT_POSITION;
            } break;
            default: break;
        }
    }
}
