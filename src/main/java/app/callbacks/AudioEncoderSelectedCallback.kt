/*
 * Handles a pick in the audio MIME dialog. The MIME field gets the chosen type, and the codec
 * field gets the name that MediaCodecs.pickCodecName returns for that type and the activity's
 * preferred audio codecs.
 */
package app.callbacks

import android.widget.EditText
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R

/**
 * Takes the chosen audio MIME type and, as for video, replaces the audio codec with the default
 * for it; mimeTypes must follow the dialog's item order.
 */
class AudioEncoderSelectedCallback(val activity: BaseCodecSettingsActivity, val mimeTypes: List<String>) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, label: CharSequence) {
        // An index outside mimeTypes throws IndexOutOfBoundsException.
        val mime = mimeTypes[index]
        activity.findViewById<EditText>(R.id.mimeAudioEdt).setText(mime)
        activity.findViewById<EditText>(R.id.audioCodecEdt).setText(MediaCodecs.pickCodecName(mime, activity.preferredAudioCodecs))
    }
}
