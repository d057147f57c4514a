/*
 * Builds the animation controller of the multiHost view first. It then posts the playback task to
 * the activity's handler, so the task runs on a later turn with the controller already in place.
 */
package app.callbacks

import app.ui.tasks.PlaybackAnimationTask
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.MultiSceneView

/**
 * Once the previewed story's scenes have loaded, its animation is made and its playback starts
 * (with its music when given).
 */
class StoryLoadedAction(val activity: BaseExportPreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<MultiSceneView>(R.id.multiHost).createAnimationController()
        activity.handler.post(PlaybackAnimationTask(activity, 1))
    }
}
