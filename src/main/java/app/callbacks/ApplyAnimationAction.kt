/*
 * Dialog callback that swaps matching animation configs into the selected story, then resets the
 * scene view and playback, seeks to the chart's selected time and rebuilds the timeline.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.MultiSceneView
import com.obnotra.storymaker.ui.timeline.TimeLinesView

class ApplyAnimationAction(val activity: TimelineFullscreenActivity, val dialog: MaterialDialog) :(MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        // Keeps order and length: with [A(x), B(y)] and a full config holding A'(x), the result is
        // [A', B].
        val configs = activity.selectedConfig.fullAnimationConfig?.configs?.map { config ->
            val sameConfig = activity.getFullConfig()?.configs?.firstOrNull { it.bindInfo == config.bindInfo }
            sameConfig ?: config
        }

        // Null when no fullAnimationConfig exists; then the story is left unchanged.
        if (configs != null) {
            val info = activity.selectedConfig
            info.fullAnimationConfig = info.fullAnimationConfig?.copy(configs = configs)
        }

        val multiSceneView = activity.findViewById<MultiSceneView>(R.id.multiHost)
        multiSceneView.showScene(0)
        multiSceneView.sceneAnimations.clear()

        activity.resetTimelinePlayback()

        val selectedTimePos = activity.findViewById<TimeLinesView>(R.id.chart).selectedTimePos
        activity.seekTo(selectedTimePos?.toLong() ?: 0L)

        activity.buildTimelineItems()

        dialog.dismiss()
    }
}
