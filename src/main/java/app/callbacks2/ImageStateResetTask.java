/*
 * Callable that selects layer 0 of a layered animated image view; the returned Unit carries no
 * data, so the selection change is its only effect.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ImageStateResetTask implements Callable {
    public final LayeredAnimatedImageView view;

    @Override
    public final Object call() {
        LayeredAnimatedImageView view = this.view;
        int unsetValue = LayeredAnimatedImageView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        view.setSelectedLayer(0);
        return Unit.INSTANCE;
    }

    public ImageStateResetTask(LayeredAnimatedImageView view) {
        this.view = view;
    }
}
