/*
 * Dismisses the dialog given at construction, not the one passed to invoke.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction(val dialog: MaterialDialog) :(MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        dialog.dismiss()
    }
}
