/*
 * Reads the view's layers field when call() runs rather than when the task is built, and returns
 * the list through the untyped Callable result, so callers cast it back to a List. A null view
 * fails the null check before any read.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;

/**
 * Returns a copy of the view's layers, on whatever thread runs this Callable.
 */
public final class LayerDataTask implements Callable {
    public final LayeredAnimatedImageView view;

    @Override
    public final Object call() {
        LayeredAnimatedImageView view = this.view;
        int unsetValue = LayeredAnimatedImageView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        return CollectionsKt.toList(view.layers);
    }

    public LayerDataTask(LayeredAnimatedImageView view) {
        this.view = view;
    }
}
