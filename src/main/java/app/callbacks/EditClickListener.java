/*
 * Click listener that opens the color picker for the timeline's time text. It passes the
 * activity's current timeTextColorCode and the timeTextColor value from the shared TimelineColors
 * config.
 */
package app.callbacks;

import android.view.View;

import app.timeline.drawer.TimelineColors;

public final class EditClickListener implements View.OnClickListener {

    public final TimelineFullscreenActivity owner;

    @Override
    public final void onClick(View view) {
        TimelineFullscreenActivity editor = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
        int colorCode = editor.timeTextColorCode;
        TimelineColors instance = TimelineColors.INSTANCE;
        editor.showColorPicker(colorCode, TimelineColors.getColorConfig().timeTextColor);
    }

    public EditClickListener(TimelineFullscreenActivity owner) {
        this.owner = owner;
    }
}
