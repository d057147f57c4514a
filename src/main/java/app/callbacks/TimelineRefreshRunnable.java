/*
 * Deferred task with two branches chosen by kind. Kind 0 returns a TimelineFullscreenActivity to
 * its start: it resets the controller and seeks to zero, fits the chart once it is laid out, and
 * rebuilds the timeline items and playback. It then makes the click-protection overlay
 * transparent. Other kinds run an optional Function0 and skip a null one.
 */
package app.callbacks;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.timeline.TimeLinesView;
import app.reveal.AnimationController;
import app.callbacks2.EmptyAction2;
import ui.util.ViewUtilsKt;
import kotlin.jvm.functions.Function0;

public final class TimelineRefreshRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public TimelineRefreshRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    TimelineFullscreenActivity editor = (TimelineFullscreenActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    AnimationController controller = editor.getTimelineController();
                    if (controller != null) {
                        controller.reset();
                    }
                    // The controller is read again instead of reusing the one above, so a null at
                    // either point only skips that one step.
                    AnimationController currentController = editor.getTimelineController();
                    if (currentController != null) {
                        currentController.seek(0L, true, EmptyAction2.INSTANCE);
                    }
                    TimeLinesView chart = (TimeLinesView) editor.findViewById(R.id.chart);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chart, "chart");
                    ViewUtilsKt.runOnLayout(chart, false, new ExportScaleFitter(editor));
                    editor.buildTimelineItems();
                    editor.resetTimelinePlayback();
                    // Color 0 is fully transparent. This runs last, after the timeline has been
                    // rebuilt.
                    editor.findViewById(R.id.click_protection).setBackgroundColor(0);
                    return;
                }
            default:
                {
                    Function0 action = (Function0) this.owner;
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }
        }
    }
}
