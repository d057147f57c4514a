package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.SceneView;

import java.util.List;

import app.callbacks.ViewExtensionsKt;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Holds the image view, its scene view and the images to load.
 */
public final class ImageLoadingCallback implements CompletableOnSubscribe {
    public final Object first;
    public final Object second;
    public final Object third;

    public ImageLoadingCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Starts loading the images once the view has been laid out. */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        LayeredAnimatedImageView layeredAnimatedImageView = (LayeredAnimatedImageView) this.first;
        SceneView sceneView = (SceneView) this.second;
        List imagesToLoad = (List) this.third;
        // The images load only after layout, so they see the view's final size; the emitter is
        // passed on for the result.
        ViewExtensionsKt.runWhenLaidOut(layeredAnimatedImageView, new LoadImagesAction(layeredAnimatedImageView, sceneView, imagesToLoad, emitter));
    }
}
