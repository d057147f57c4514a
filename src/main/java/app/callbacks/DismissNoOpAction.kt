/*
 * A dialog callback that does nothing when invoked.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog

object DismissNoOpAction : (MaterialDialog) -> Unit { override fun invoke(dialog: MaterialDialog) {} }
