/*
 * Reads the view's shared images list when called and returns a separate list of its current
 * contents.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Task that returns a copy of the view's current image list.
 */
public final class ImagesSnapshotCallable implements Callable {
    public final LayeredAnimatedImageView imageView;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LayeredAnimatedImageView layeredAnimatedImageView = this.imageView;
        int initMarker = LayeredAnimatedImageView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        // toList builds a new list, so later adds or clears on the view's list do not change the
        // returned snapshot. The elements themselves are not copied, and an empty source gives an
        // empty list.
        return CollectionsKt.toList(layeredAnimatedImageView.images);
    }

    public ImagesSnapshotCallable(LayeredAnimatedImageView imageView) {
        this.imageView = imageView;
    }
}
