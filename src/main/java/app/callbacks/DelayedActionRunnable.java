/*
 * Deferred task with two branches chosen by kind. Kind 0 builds a new animation controller from
 * the multi-scene view of a TimelineFullscreenActivity and schedules a timeline refresh 100 ms
 * later. Other kinds tell the hosting activity of a rotatable text layout that its scene changed.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import app.callbacks2.TextEditorCallbacks;
import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.MultiSceneView;
import com.obnotra.storymaker.ui.RotatableTextLayout;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public DelayedActionRunnable(Object owner, int kind) {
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
                    editor.setTimelineController(
                            ((MultiSceneView) editor.findViewById(R.id.multiHost)).createAnimationController());
                    // TimelineRefreshRunnable kind 0 resets and seeks the controller set on the
                    // line above, so it must be posted after setTimelineController. The
                    // no-argument Handler binds to the current thread's looper, so this branch
                    // must run on a looper thread such as the main thread.
                    new Handler().postDelayed(new TimelineRefreshRunnable(editor, 0), 100L);
                    return;
                }
            default:
                {
                    ViewGroup layout = (RotatableTextLayout) this.owner;
                    int zero = RotatableTextLayout.ZERO;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "this$0");
                    Context context = layout.getContext();
                    TextEditorCallbacks callbacks;
                    // The callback is found only when the layout's context is itself the activity
                    // implementing TextEditorCallbacks. Any other context, such as a wrapper
                    // around that activity, skips the notification without error.
                    if (context instanceof TextEditorCallbacks) {
                        callbacks = (TextEditorCallbacks) context;
                    } else {
                        callbacks = null;
                    }
                    if (callbacks != null) {
                        callbacks.onSceneChanged();
                    }
                    return;
                }
        }
    }
}
