/*
 * Click listener with two actions chosen by kind. Kind 0 logs an export event for the editor's
 * selected story and then starts the video export. Other kinds forward the click to a
 * LayeredAnimatedImageView.
 */
package app.callbacks;

import android.view.View;

import app.animation4.Story;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

public final class ExportClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public ExportClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    EditorActivity editor = (EditorActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    Story config = editor.selectedConfig;
                    // selectedConfig acts as a late-initialized property: clicking export before
                    // it is set throws UninitializedPropertyAccessException instead of exporting.
                    if (config == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedConfig");
                        throw null;
                    }
                    // The event is logged before exportVideo is called, so it is recorded even
                    // when the export itself fails.
                    EventLogger.EventLoggerDefaults.applyDefaults(editor, null, config, "export", null, null, null, editor, 57, null);
                    editor.exportVideo();
                    return;
                }
            default:
                {
                    LayeredAnimatedImageView imageView = (LayeredAnimatedImageView) this.owner;
                    int flags = LayeredAnimatedImageView.DEFAULT_FLAGS;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "this$0");
                    imageView.handleClick();
                    return;
                }
        }
    }
}
