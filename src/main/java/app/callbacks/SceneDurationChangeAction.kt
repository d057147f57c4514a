/*
 * Seek-bar handler for scene duration. It shows whole seconds in a label and stores milliseconds
 * on the current host and the config's global props. It then pushes the new durations to the music
 * picker and the sticker props view.
 */
package app.callbacks

import android.widget.TextView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.MusicPickerView
import com.obnotra.storymaker.ui.StickerPropsView
import com.warkiz.widget.IndicatorSeekBar

class SceneDurationChangeAction(private val activity: EditorActivity) : (IndicatorSeekBar, Float, Boolean) -> Unit {
    override fun invoke(seekBar: IndicatorSeekBar, seconds: Float, fromUser: Boolean) {
        // The label truncates, so 2.7 seconds shows "2 sec" while 2700 ms is stored.
        activity.findViewById<TextView>(R.id.valSceneDuration).text = "${seconds.toInt()} sec"

        activity.curHost.animDuration = (1000 * seconds).toLong()

        // If globalProps is null, this write is skipped.
        activity.selectedConfig.globalProps?.animationDuration = (1000 * seconds).toLong()

        activity.findViewById<MusicPickerView>(R.id.musicpicker).duration = activity.durationMillis
        activity.findViewById<StickerPropsView>(R.id.stickerPropsView).maxDuration = activity.curHost.animDuration
    }
}
