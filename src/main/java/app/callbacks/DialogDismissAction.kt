/*
 * Dialog callback that ignores the dialog and starts encoding on its host with a null codec.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissAction(val dialogHost: BaseExportPreviewActivity) : (MaterialDialog) -> Unit {
    override fun invoke(t: MaterialDialog) {
        dialogHost.startEncodeWithCodec(null)
    }
}
