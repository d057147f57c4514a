/*
 * Click listener bound to one position: a click passes the stored index to the adapter's
 * onPrevClick function, whichever view was clicked.
 */
package app.callbacks2;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final StoryPreviewAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        StoryPreviewAdapter owner = this.owner;
        int index = this.index;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onPrevClick.invoke(index);
    }

    public IndexClickListener(StoryPreviewAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
