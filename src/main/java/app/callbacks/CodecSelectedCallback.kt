package app.callbacks

import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R

/**
 * Writes the chosen name into the audio codec field; codecNames must follow the dialog's item
 * order.
 */
class CodecSelectedCallback(val activity: BaseCodecSettingsActivity,val codecNames: List<String>) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, name: CharSequence) {
        activity.findViewById<EditText>(R.id.audioCodecEdt).setText(codecNames[index])
    }
}
