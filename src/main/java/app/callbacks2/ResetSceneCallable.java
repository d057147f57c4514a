/*
 * Moves the view's animation back to frame zero when called.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResetSceneCallable implements Callable {
    public final LayeredAnimatedImageView imageView;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LayeredAnimatedImageView layeredAnimatedImageView = this.imageView;
        int initMarker = LayeredAnimatedImageView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        // Frame 0 is set directly, whatever frame the view was on before.
        layeredAnimatedImageView.setFrame(0);
        // Unit.INSTANCE is returned only because a Callable must produce a value.
        return Unit.INSTANCE;
    }

    public ResetSceneCallable(LayeredAnimatedImageView imageView) {
        this.imageView = imageView;
    }
}
