/*
 * When invoked, schedules a ShowSceneRunnable for the given scene index on the multi-scene view's
 * handler, to run 300 milliseconds later rather than at once.
 */
package app.callbacks2

import com.obnotra.storymaker.ui.MultiSceneView
import com.obnotra.storymaker.ui.SceneView
import app.animation4.Story

class DelayedSceneUpdate(
    private val multiSceneView: MultiSceneView,
    private val sceneListener: Story,
    private val sceneView: SceneView,
    private val sceneIndex: Int,
) : (() -> Unit) {
    override fun invoke() {
        multiSceneView.sceneHandler.postDelayed(ShowSceneRunnable(sceneListener, sceneView, multiSceneView, sceneIndex), 300)
    }
}
