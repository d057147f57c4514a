/*
 * Passes the editor's exported bitmap URI to notifyMediaScanner, then shows a short toast with the
 * photo save message.
 */
package app.callbacks

import android.widget.Toast
import app.reveal.notifyMediaScanner
import com.obnotra.storymaker.R

class SaveToGalleryAction(host: EditorActivity) : () -> Unit {

    val host: EditorActivity = host

    override operator fun invoke() {
        notifyMediaScanner(
            this.host,
            this.host.exportBitmapUri()
        )
        Toast.makeText(
            this.host, R.string.photo_save_dialog_message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
