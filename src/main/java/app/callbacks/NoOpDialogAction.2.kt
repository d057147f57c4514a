package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Does nothing; fills a slot that needs a dialog click handler.
 */
object NoOpDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
