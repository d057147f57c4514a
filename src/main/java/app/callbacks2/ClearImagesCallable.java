/*
 * Empties the view's shared images list when called, removing what AddImagesCallable appended.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClearImagesCallable implements Callable {
    public final LayeredAnimatedImageView imageView;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LayeredAnimatedImageView layeredAnimatedImageView = this.imageView;
        int initMarker = LayeredAnimatedImageView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        layeredAnimatedImageView.images.clear();
        // Unit.INSTANCE is returned because a Callable must yield something. The list object is
        // cleared in place rather than replaced, so anything holding the same list also sees it
        // empty.
        return Unit.INSTANCE;
    }

    public ClearImagesCallable(LayeredAnimatedImageView imageView) {
        this.imageView = imageView;
    }
}
