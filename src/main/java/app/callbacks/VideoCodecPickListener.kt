/*
 * A dialog list-choice callback that maps the chosen row index to an entry of mimeTypes and hands
 * that MIME type to the activity's selectCodec.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.BaseCodecSettingsActivity

/**
 * Takes the chosen video MIME type, with the default codec for it; mimeTypes must follow the
 * dialog's item order.
 */
class VideoCodecPickListener(val activity: BaseCodecSettingsActivity, val mimeTypes: List<String>) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, label: CharSequence) {
        // An index past the end of mimeTypes throws IndexOutOfBoundsException here.
        activity.selectCodec(mimeTypes[index])
    }
}
