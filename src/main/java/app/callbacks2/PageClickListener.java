/*
 * Forwards a click on a page to the adapter's onPrevClick handler, passing the page position
 * captured when the listener was made.
 */
package app.callbacks2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PageClickListener implements View.OnClickListener {
    public final StoryPreviewAdapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryPreviewAdapter storyPreviewAdapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(storyPreviewAdapter, "this$0");
        // The position is fixed at construction, so a listener kept after items move still reports
        // the old position.
        storyPreviewAdapter.onPrevClick.invoke(position);
    }

    public PageClickListener(StoryPreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
