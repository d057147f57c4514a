package app.callbacks2;

import com.obnotra.storymaker.ui.MultiSceneView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes a scene of the multi-scene view, offset from the stored index.
 */
public final class SceneRefreshTask implements Runnable {
    public final MultiSceneView multiSceneView;
    public final int sceneIndex;

    @Override // java.lang.Runnable
    public final void run() {
        MultiSceneView multiSceneView = this.multiSceneView;
        int sceneIndex = this.sceneIndex;
        Intrinsics.checkNotNullParameter(multiSceneView, "this$0");
        // Refreshes the scene two positions after the stored index; the null and 2 are passed
        // through as given.
        multiSceneView.refreshScene(sceneIndex + 2);
    }

    public SceneRefreshTask(MultiSceneView multiSceneView, int sceneIndex) {
        this.multiSceneView = multiSceneView;
        this.sceneIndex = sceneIndex;
    }
}
