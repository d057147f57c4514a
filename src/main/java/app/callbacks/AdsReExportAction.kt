/*
 * Dialog click handler that logs an "open" event for the re-export ads dialog with the story
 * config, then runs the confirm callback.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class AdsReExportAction(private val editor: BaseExportPreviewActivity, private val onConfirm: () -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        editor.logEvent(
            action = "open",
            name = "ads-dialog-re-export",
            story = editor.storyConfig,
            context = editor
        )

        onConfirm()
    }
}
