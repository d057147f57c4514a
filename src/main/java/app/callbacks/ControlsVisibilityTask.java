/*
 * Runnable that, when run, finds the layout with id controlls in the owning stories list activity
 * and makes it visible with ViewUtilsKt.show.
 */
package app.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotra.storymaker.R;

import ui.util.ViewUtilsKt;

public final class ControlsVisibilityTask implements Runnable {
    public final StoriesListActivityBase owner;

    public ControlsVisibilityTask(StoriesListActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConstraintLayout layout = (ConstraintLayout) owner.findViewById(R.id.controlls);
        ViewUtilsKt.show(layout);
    }
}
