package app.callbacks;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.timeline.TimeLinesView;
import app.reveal.AnimationController;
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
                    AnimationEditorActivity editor = (AnimationEditorActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    AnimationController controller = editor.timelineController;
                    if (controller != null) {
                        controller.reset();
                    }
                    AnimationController currentController = editor.timelineController;
                    if (currentController != null) {
                        currentController.seek(0L, true, EmptyAction2.INSTANCE);
                    }
                    TimeLinesView chart = (TimeLinesView) editor.findViewById(R.id.chart);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chart, "chart");
                    ViewUtilsKt.afterLayout(chart, false, new ExportScaleFitter(editor), 1);
                    editor.buildTimelineItems();
                    editor.resetTimelinePlayback();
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
