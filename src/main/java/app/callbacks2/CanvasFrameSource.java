package app.callbacks2;

import android.graphics.Canvas;

import com.obnotra.storymaker.ui.MultiSceneView;

import app.reveal.AnimationController;
import kotlin.jvm.functions.Function1;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Seeks the multi-scene animation to one frame's time and draws it onto the given canvas,
 * signalling the emitter through DrawSceneTask.
 */
public final class CanvasFrameSource implements CompletableOnSubscribe {
    public final int width;
    public final float scale;
    public final MultiSceneView view;
    public final Canvas canvas;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        int time = this.width;
        float scale = this.scale;
        MultiSceneView view = this.view;
        Canvas canvas = this.canvas;
        int unsetValue = MultiSceneView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "$canvas");
        // The width field is used as the frame position. For example, 45 at scale 30 gives 45 ×
        // 1000 / 30 = 1500 ms.
        float sceneTime = time * 1000.0F / scale;
        try {
            AnimationController controller = view.getAnimationController();
            // With no controller nothing is drawn and the emitter fails straight away.
            if (controller != null) {
                controller.seek((long) sceneTime, false, new DrawSceneTask(view, canvas, sceneTime, emitter));
            } else {
                emitter.tryOnError(new IllegalStateException("No animation controller set"));
            }
        } catch (Exception sc) {
            Function1 listener = view.getErrorListener();
            if (listener != null) {
                listener.invoke(sc);
            }
            emitter.tryOnError(sc);
        }
    }

    public CanvasFrameSource(int width, float scale, MultiSceneView view, Canvas canvas) {
        this.width = width;
        this.scale = scale;
        this.view = view;
        this.canvas = canvas;
    }
}
