/*
 * A no-op dialog action that leaves the dialog untouched.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogAction : (MaterialDialog) -> Unit { override fun invoke(d: MaterialDialog) {} }
