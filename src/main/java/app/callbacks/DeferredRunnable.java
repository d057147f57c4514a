/*
 * Runnable that runs one deferred action chosen by kind: kind 0 resets playback on the
 * TimelineFullscreenActivity held in target, and any other kind invokes target as a Function0,
 * doing nothing when it is null.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TimelineFullscreenActivity timelineFullscreenActivity = (TimelineFullscreenActivity) target;
                // A null activity throws here, before any playback call is made.
                Intrinsics.checkNotNullParameter(timelineFullscreenActivity, "this$0");
                TimelineFullscreenActivity.Companion companion = TimelineFullscreenActivity.Companion;
                timelineFullscreenActivity.resetTimelinePlayback();
                break;
            }
            default: {
                Function0 function0 = (Function0) target;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            }
        }
    }
}
