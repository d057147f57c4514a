package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;

/**
 * Returns ha.j_2.C0 applied to the view's layers, on whatever thread runs this Callable.
 */
public final class LayerDataTask implements Callable {
    public final LayeredAnimatedImageView view;

    @Override
    public final Object call() {
        LayeredAnimatedImageView view = this.view;
        int unsetValue = LayeredAnimatedImageView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        return ha.j_2.C0(view.layers);
    }

    public LayerDataTask(LayeredAnimatedImageView view) {
        this.view = view;
    }
}
