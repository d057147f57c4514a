/*
 * Renders one frame of the multi-scene animation onto a given Canvas as a Completable. Subscribing
 * converts the frame number to milliseconds and seeks the view's animation controller there.
 * Drawing and completion are left to a DrawSceneTask that holds the view, canvas, time and
 * emitter.
 */
package app.callbacks2;

import android.graphics.Canvas;

import com.obnotra.storymaker.ui.MultiSceneView;

import app.reveal.AnimationController;
import kotlin.jvm.functions.Function1;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class CanvasFrameSource implements CompletableOnSubscribe {
    public final int frame;
    public final float fps;
    public final MultiSceneView view;
    public final Canvas canvas;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        int frame = this.frame;
        float fps = this.fps;
        MultiSceneView view = this.view;
        Canvas canvas = this.canvas;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "$canvas");
        // The frame's time: for example, frame 45 at 30 fps gives 45 × 1000 / 30 = 1500 ms.
        float sceneTime = frame * 1000.0F / fps;
        try {
            AnimationController controller = view.getAnimationController();
            // With no controller nothing is drawn and the emitter fails straight away.
            if (controller != null) {
                // The time is truncated to a whole millisecond before seeking, and the seek flag
                // is false.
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

    public CanvasFrameSource(int frame, float fps, MultiSceneView view, Canvas canvas) {
        this.frame = frame;
        this.fps = fps;
        this.view = view;
        this.canvas = canvas;
    }
}
