/*
 * Converts a playback position into an export percentage. Only when that percentage differs from
 * the last one does it update the job, store the value, and send an in-progress status (2).
 */
package app.callbacks

import com.obnotra.storymaker.StoryEncodingService
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import kotlin.jvm.internal.Ref

class ExportProgressCallback(
    val durationMs: Long,
    val progressState: Ref.IntRef,
    val encodingService: StoryEncodingService,
    val storyId: String,
    val codec: Int,
    story: AntiguaStoryV2
) : (Float, (() -> Unit)?) -> Unit {

    override fun invoke(position: Float, onUpdated: (() -> Unit)?) {
        // position and durationMs must use the same unit; for example, 1500 of 6000 gives 25. A
        // durationMs of 0 yields infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        val pct = (100 * position / durationMs).toInt()
        if (progressState.element != pct) {
            val jobState = StoryEncodingService.INITIAL_STATE
            val jobData = encodingService.jobs[storyId]
            if (jobData != null) jobData.progress = pct
            Dispatcher.storageInterface.saveInt(storyId, pct)
            encodingService.sendStatusUpdate(storyId, codec, null, 2, pct)
        }
        progressState.element = pct
        // onUpdated runs on every call, even when the percentage did not change.
        onUpdated?.invoke()
    }
}
