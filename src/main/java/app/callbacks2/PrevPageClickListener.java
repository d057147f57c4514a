/*
 * Forwards a click to the adapter's onNextClick handler, passing the position one below the one
 * captured at construction.
 */
package app.callbacks2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PrevPageClickListener implements View.OnClickListener {
    public final StoryPreviewAdapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryPreviewAdapter storyPreviewAdapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(storyPreviewAdapter, "this$0");
        // For example, a listener built for position 3 passes 2, and one built for position 0
        // passes -1. There is no bounds check here.
        storyPreviewAdapter.onNextClick.invoke(position - 1);
    }

    public PrevPageClickListener(StoryPreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
