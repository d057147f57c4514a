package app.callbacks2;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.SceneView;

import java.util.List;

import app.callbacks.ViewExtensionsKt;

/**
 * Shared by two callbacks; the types of first, second and third depend on which method runs.
 */
public final class ImageLoadingCallback implements k9.d_2, v5.a_2.a_3 {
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
    public void a(k9.b_2 emitter) {
        LayeredAnimatedImageView layeredAnimatedImageView = (LayeredAnimatedImageView) this.first;
        SceneView sceneView = (SceneView) this.second;
        List imagesToLoad = (List) this.third;
        // The images load only after layout, so they see the view's final size; the emitter is
        // passed on for the result.
        ViewExtensionsKt.runWhenLaidOut(layeredAnimatedImageView, new LoadImagesAction(layeredAnimatedImageView, sceneView, imagesToLoad, emitter));
    }

    @Override
    public Object b() {
        s5.b_2 scheduler = (s5.b_2) this.first;
        n5.p_2 transportContext = (n5.p_2) this.second;
        n5.l_2 event = (n5.l_2) this.third;
        // The event is stored before scheduling, so the scheduled work finds it; the attempt
        // number starts at 1.
        scheduler.d.U(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }
}
