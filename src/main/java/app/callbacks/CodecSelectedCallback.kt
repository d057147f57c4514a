package app.callbacks

import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R

/**
 * Writes the chosen name into the codec field, the audio one unless fieldId names another;
 * codecNames must follow the dialog's item order.
 */
class CodecSelectedCallback(val activity: BaseCodecSettingsActivity,val codecNames: List<String>, val fieldId: Int = R.id.audioCodecEdt) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, name: CharSequence) {
        activity.findViewById<EditText>(fieldId).setText(codecNames[index])
    }
}
