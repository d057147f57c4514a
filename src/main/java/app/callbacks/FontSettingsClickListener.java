/*
 * Handles a tap on the fonts screen by kind, which is fixed when the listener is made. The target
 * is cast to FontSettingsActivity only at tap time, so a target of the wrong type fails then. Any
 * kind other than 0 or 1 does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.obnotra.storymaker.FontSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The custom fonts screen's buttons, split from the listeners shared with the editor's views:
 * 0 finishes the screen (was FinishOrEditClickListener 0), 1 asks for storage access
 * (MediaClickListener 0).
 */
public final class FontSettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FontSettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = (FontSettingsActivity) target;
                int defaultFlags = FontSettingsActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Finishing returns the user to whichever screen started the fonts screen.
                activity.finish();
                break;
            }
            // Both storage permissions are asked for at once. The platform shows the dialog and
            // sends the answer to the activity's onRequestPermissionsResult, not to this listener.
            case 1: {
                Activity activity = (FontSettingsActivity) target;
                int defaultFlags = FontSettingsActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 300 is the request code under which the permission result comes back to the
                // activity.
                activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        300);
                break;
            }
        }
    }
}
