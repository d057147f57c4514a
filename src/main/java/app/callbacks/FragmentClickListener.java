/*
 * Click handler for two activities selected by kind: kind 0 moves a StoryPickerActivity on to its
 * next story, and any other kind opens the color picker of a TimelineFullscreenActivity.
 */
package app.callbacks;

import android.view.View;

import app.timeline.drawer.TimelineColors;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * target is typed as BaseActivity but cast per kind in onClick, so the activity passed must
     * match kind or the click throws ClassCastException.
     */
    public FragmentClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StoryPickerActivity storyPickerActivity = (StoryPickerActivity) target;
                Intrinsics.checkNotNullParameter(storyPickerActivity, "this$0");
                storyPickerActivity.scrollToNextStory();
                break;
            }
            default: {
                TimelineFullscreenActivity timelineFullscreenActivity = (TimelineFullscreenActivity) target;
                TimelineFullscreenActivity.Companion companion = TimelineFullscreenActivity.Companion;
                Intrinsics.checkNotNullParameter(timelineFullscreenActivity, "this$0");
                int frameColorCode = timelineFullscreenActivity.frameColorCode;
                TimelineColors colors = TimelineColors.INSTANCE;
                // Passes the activity's current frame color first and the neutralDark color from
                // the shared TimelineColors config second.
                timelineFullscreenActivity.showColorPicker(frameColorCode, TimelineColors.getColorConfig().neutralDark);
                break;
            }
        }
    }
}
