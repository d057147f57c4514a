/*
 * The Single counterpart of CanvasFrameSource: it holds no canvas, and FrameCaptureAction, built
 * from the view, time and emitter, decides what value is emitted after the seek. The time is
 * truncated to a whole millisecond and seeked with the flag false.
 */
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
    public final int frame;
    public final float fps;
    public final MultiSceneView view;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        int frame = this.frame;
        float fps = this.fps;
        MultiSceneView view = this.view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        // The frame's time: for example, frame 45 at 30 fps gives 45 × 1000 / 30 = 1500 ms.
        float sceneTime = frame * 1000.0F / fps;
        try {
            AnimationController controller = view.getAnimationController();
            if (controller != null) {
                controller.seek((long) sceneTime, false, new FrameCaptureAction(view, sceneTime, emitter));
            } else {
                // A missing controller is reported with onError rather than tryOnError; RxJava
                // sends an error to its global handler when the subscriber is already disposed.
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

    public SceneFrameSource(int frame, float fps, MultiSceneView view) {
        this.frame = frame;
        this.fps = fps;
        this.view = view;
    }
}
