/*
 * Refreshes one scene of a MultiSceneView, chosen by index, when run.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.MultiSceneView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the scene of the multi-scene view at the stored index.
 */
public final class SceneRefreshTask implements Runnable {
    public final MultiSceneView multiSceneView;
    public final int sceneIndex;

    @Override // java.lang.Runnable
    public final void run() {
        MultiSceneView multiSceneView = this.multiSceneView;
        int sceneIndex = this.sceneIndex;
        Intrinsics.checkNotNullParameter(multiSceneView, "this$0");
        // The index is fixed at construction and passed to refreshScene unchanged, so it must
        // still name the intended scene when the task finally runs.
        multiSceneView.refreshScene(sceneIndex);
    }

    public SceneRefreshTask(MultiSceneView multiSceneView, int sceneIndex) {
        this.multiSceneView = multiSceneView;
        this.sceneIndex = sceneIndex;
    }
}
