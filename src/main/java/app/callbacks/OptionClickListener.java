/*
 * Click listener with two actions chosen by kind. Kind 0 opens the color picker for the timeline
 * time color. Any other kind runs a share action behind the export preview's ad gate.
 */
package app.callbacks;

import android.view.View;

import app.timeline.drawer.TimelineColors;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public OptionClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // The layout matches ActionClickListener, which uses the sticker color and an open-video
        // action instead. The owner must match the branch that its kind selects.
        switch (this.kind) {
            case 0:
                {
                    TimelineFullscreenActivity editor = (TimelineFullscreenActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    int colorCode = editor.timeColorCode;
                    TimelineColors instance = TimelineColors.INSTANCE;
                    editor.showColorPicker(colorCode, TimelineColors.getColorConfig().timeColor);
                    return;
                }
            default:
                {
                    BaseExportPreviewActivity preview = (BaseExportPreviewActivity) this.owner;
                    int flag = BaseExportPreviewActivity.defaultFlag;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "this$0");
                    preview.runWithAdGate(new ShareExportAction(preview));
                    return;
                }
        }
    }
}
