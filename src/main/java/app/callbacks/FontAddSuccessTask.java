/*
 * Completion action for a successful font import on a FontSettingsActivity. It hides the progress
 * overlay, shows the add-font success toast with the long duration, and reloads the font list.
 */
package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.R;
import ui.util.ViewUtilsKt;
import io.reactivex.functions.Action;

public final class FontAddSuccessTask implements Action {

    public final FontSettingsActivity activity;

    @Override
    public final void run() {
        FontSettingsActivity activity = this.activity;
        int flags = FontSettingsActivity.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout progress = (RelativeLayout) activity.findViewById(R.id.progress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // FontImportCallback performs the same three steps with the error message, so either
        // outcome leaves the screen in the same state.
        ViewUtilsKt.makeGone(progress);
        Toast.makeText(activity, R.string.add_font_success, 1).show();
        activity.refreshFontList();
    }

    public FontAddSuccessTask(FontSettingsActivity activity) {
        this.activity = activity;
    }
}
