/*
 * Logs an analytics event for the editor when a file is picked in a dialog, then wraps the file's
 * URI string in a UriLottieImage and passes it to the editor's overlays through addSticker.
 */
package app.callbacks

import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.ui.UriLottieImage
import java.io.File

class AnimationFileCallback(host: EditorActivity) : (MaterialDialog, File) -> Unit {

    val host: EditorActivity = host

    override fun invoke(dialog: MaterialDialog, file: File) {
        val fileUri = Uri.fromFile(file)
        EditorAnalytics.logEvent(
            this.host,
            null,
            this.host.selectedConfig,
            "st-add-animation",
            null,
            "stickers",
            null,
            this.host
        )
        val overlays = this.host.overlays
        // If the editor has no overlays, the event is still logged but nothing is added.
        if (overlays != null) {
            overlays.addSticker(UriLottieImage(fileUri.toString()))
        }
    }
}
