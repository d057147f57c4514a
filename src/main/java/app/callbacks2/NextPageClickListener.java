/*
 * A per-row click listener built with its adapter and position; a click passes that fixed position
 * to the adapter's onNextClick callback.
 */
package app.callbacks2;

import android.view.View;

/**
 * Click handler bound to one adapter position: the button after the story at it.
 */
public final class NextPageClickListener implements View.OnClickListener {
    public final StoryPreviewAdapter owner;
    /**
     * Captured at construction; a click always reports this value, whatever the row's position by
     * then.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The gap after this story has the story's own position.
        owner.onNextClick.invoke(position);
    }

    public NextPageClickListener(StoryPreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
