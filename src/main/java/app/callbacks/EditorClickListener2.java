package app.callbacks;

import android.view.View;

import app.timeline.drawer.TimelineColors;

public final class EditorClickListener2 implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public EditorClickListener2(BaseActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    EditorActivity editor = (EditorActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    editor.resetToDefaultPanel();
                    return;
                }
            case 1:
                {
                    AnimationEditorActivity editor = (AnimationEditorActivity) this.owner;
                    AnimationEditorActivity.Companion companion = AnimationEditorActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    int colorCode = editor.textColorCode;
                    TimelineColors instance = TimelineColors.INSTANCE;
                    editor.showColorPicker(colorCode, TimelineColors.getColorConfig().textColor);
                    return;
                }
            default:
                {
                    BaseExportPreviewActivity preview = (BaseExportPreviewActivity) this.owner;
                    int flag = BaseExportPreviewActivity.defaultFlag;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "this$0");
                    preview.runWithAdGate(new ExportAction(preview));
                    return;
                }
        }
    }
}
