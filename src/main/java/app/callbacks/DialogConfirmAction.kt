/*
 * Dialog callback that ignores the dialog and starts the codec settings screen from the export
 * preview activity with request code 1034.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.BaseCodecSettingsActivity

class DialogConfirmAction(activity: BaseExportPreviewActivity) : (MaterialDialog) -> Unit {

    val activity: BaseExportPreviewActivity = activity

    override fun invoke(dialog: MaterialDialog) {
        BaseCodecSettingsActivity.start(activity, 1034)
    }
}
