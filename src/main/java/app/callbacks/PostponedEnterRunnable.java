/*
 * Resumes the enter transition that the editor activity postponed. Posting this runnable lets the
 * activity choose the moment the transition starts.
 */
package app.callbacks;

import android.app.Activity;

public final class PostponedEnterRunnable implements Runnable {

    public final EditorActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startPostponedEnterTransition();
    }

    public PostponedEnterRunnable(EditorActivity activity) {
        this.activity = activity;
    }
}
