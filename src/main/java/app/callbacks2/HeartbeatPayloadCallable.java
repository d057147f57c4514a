/*
 * Produces a value on call according to the action code: 0 returns SceneView.drawScreenshot for
 * the target scene, and every other code returns null.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.SceneView;

import java.util.concurrent.Callable;

/**
 * Action 0 renders a scene screenshot.
 */
public final class HeartbeatPayloadCallable implements Callable {
    public final int action;
    public final Object target;

    public HeartbeatPayloadCallable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.action) {
            case 0:
                // The screenshot is built on whichever thread invokes call(), so the caller
                // chooses that thread.
                return com.obnotra.storymaker.ui.SceneView.drawScreenshot((SceneView) this.target);
            default:
                // the Firebase heartbeat payload is in HeartbeatPayloadCallableLibraryFragments
                return null;
        }
    }
}
