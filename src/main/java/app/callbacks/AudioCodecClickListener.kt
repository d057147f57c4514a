/*
 * Opens a single-choice dialog of audio encoders, showing each mime type without its "audio/"
 * prefix and preselecting the activity's current audioMime; the pick goes to
 * AudioEncoderSelectedCallback.
 */
package app.callbacks

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity
import codec.MediaCodecs

class AudioCodecClickListener(val activity: BaseCodecSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val encoderTypes = MediaCodecs.audioEncoderTypes
        val codecNames = encoderTypes.map {
            it.removePrefix("audio/")
        }

        // This is -1 when audioMime is absent; indices match encoderTypes, which the callback
        // receives unstripped.
        val initialSelection = encoderTypes.indexOf(activity.audioMime)

        MaterialDialog(activity).show {
            listItemsSingleChoice(
                items = codecNames,
                initialSelection = initialSelection,
                selection = AudioEncoderSelectedCallback(activity, encoderTypes)
            )
        }
    }
}
