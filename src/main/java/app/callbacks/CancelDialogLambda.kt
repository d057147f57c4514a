/*
 * A dialog callback that dismisses the editor's loading dialog and sets the editor's result to
 * RESULT_CANCELED, without finishing the activity.
 */
package app.callbacks

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda

class CancelDialogLambda(val editor: EditorActivity) : Lambda<Unit>(1), (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        editor.loadingDialog.dismiss()
        editor.setResult(Activity.RESULT_CANCELED)
    }
}
