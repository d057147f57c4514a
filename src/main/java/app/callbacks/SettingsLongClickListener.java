/*
 * Long-click handler that notifies the editor through onOpenSettings and then opens
 * SettingsActivity from it.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnotra.storymaker.FullEditFullscreenActivity;
import com.obnotra.storymaker.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLongClickListener implements View.OnLongClickListener {
    public final EditorActivity this$0;

    public SettingsLongClickListener(EditorActivity editor) {
        this.this$0 = editor;
    }

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = this.this$0;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((FullEditFullscreenActivity) activity).onOpenSettings();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
