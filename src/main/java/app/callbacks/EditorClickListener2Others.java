/*
 * Runs the click for two kinds of EditorClickListener2, reading the kind and the owner from the
 * listener. Kind 1 opens the timeline screen's colour picker with its current text colour and the
 * palette's text colours. Any other kind hands an ExportAction for the preview screen to its
 * runWithAdGate. The owner must be the screen type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import app.timeline.drawer.TimelineColors;

/**
 * Kinds 1 and 2 of EditorClickListener2 as R8 merged them: the text colour swatch of TimelineFullscreenActivity,
 * which the screen sets itself, and an export of the preview through ExportAction, which is not in the tree and which no
 * screen creates (the preview's own export goes through ActionClickListener). Set apart.
 */
final class EditorClickListener2Others {
    static void onClick(EditorClickListener2 listener) {
        switch (listener.kind) {
            case 1:
                {
                    TimelineFullscreenActivity editor = (TimelineFullscreenActivity) listener.owner;
                    TimelineFullscreenActivity.Companion companion = TimelineFullscreenActivity.Companion;
                    // Rejects a null owner before the colour picker opens.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    int colorCode = editor.textColorCode;
                    TimelineColors instance = TimelineColors.INSTANCE;
                    // The picker starts at the screen's own textColorCode and offers the text
                    // colours from TimelineColors' current config.
                    editor.showColorPicker(colorCode, TimelineColors.getColorConfig().textColor);
                    return;
                }
            default:
                {
                    BaseExportPreviewActivity preview = (BaseExportPreviewActivity) listener.owner;
                    int flag = BaseExportPreviewActivity.defaultFlag;
                    // Rejects a null owner before any export starts.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "this$0");
                    preview.runWithAdGate(new ExportAction(preview));
                    return;
                }
        }
    }
}
