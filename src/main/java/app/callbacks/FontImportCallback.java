/*
 * Error consumer for a font import on a FontSettingsActivity. It hides the progress overlay, shows
 * the add-font error toast with the long duration, and reloads the font list. These are the same
 * steps as FontAddSuccessTask, only with the error message, so the list reflects whatever fonts
 * are on disk after the failure.
 */
package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.R;
import ui.util.ViewUtilsKt;
import io.reactivex.functions.Consumer;

public final class FontImportCallback implements Consumer {

    public final Object owner;

    public FontImportCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object error) {
        FontSettingsActivity activity = (FontSettingsActivity) this.owner;
        Throwable throwable = (Throwable) error;
        int flags = FontSettingsActivity.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout progress = (RelativeLayout) activity.findViewById(R.id.progress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "progress");
        ViewUtilsKt.makeGone(progress);
        Toast.makeText(activity, R.string.add_font_error, 1).show();
        activity.refreshFontList();
    }

}
