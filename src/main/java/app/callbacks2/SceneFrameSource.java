package app.callbacks2;

import com.obnotra.storymaker.ui.MultiSceneView;

import app.reveal.AnimationController;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Seeks the multi-scene animation to one frame's time and reports through FrameCaptureAction to the
 * emitter.
 */
public final class SceneFrameSource implements SingleOnSubscribe {
    public final int width;
    public final float scale;
    public final MultiSceneView view;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        int time = this.width;
        float scale = this.scale;
        MultiSceneView view = this.view;
        int unsetValue = MultiSceneView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        // The width field is used as the frame position. For example, 45 at scale 30 gives 45 ×
        // 1000 / 30 = 1500 ms.
        float sceneTime = time * 1000.0F / scale;
        try {
            AnimationController controller = view.getAnimationController();
            if (controller != null) {
                controller.seek((long) sceneTime, false, new FrameCaptureAction(view, sceneTime, emitter));
            } else {
                emitter.onError(new IllegalStateException("No animation controller set"));
            }
        } catch (Exception e) {
            Function1 listener = view.getErrorListener();
            if (listener != null) {
                listener.invoke(e);
            }
            emitter.tryOnError(e);
        }
    }

    public SceneFrameSource(int width, float scale, MultiSceneView view) {
        this.width = width;
        this.scale = scale;
        this.view = view;
    }
}
