/*
 * Long-click listener that opens SettingsActivity from the editor and returns true to consume the
 * press. The owner must also be a FullEditFullscreenActivity, because the cast before the start
 * throws ClassCastException for any other editor.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnotra.storymaker.FullEditFullscreenActivity;
import com.obnotra.storymaker.SettingsActivity;

public final class SettingsLongClickListener2 implements View.OnLongClickListener {

    public final EditorActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        ((FullEditFullscreenActivity) activity).getSettingsActivityClass();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        return true;
    }

    public SettingsLongClickListener2(EditorActivity activity) {
        this.activity = activity;
    }
}
