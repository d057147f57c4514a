/*
 * Dialog action that sets RESULT_CANCELED on the activity and then finishes it.
 */
package app.callbacks

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

class CancelResultAction(val activity: Activity) :(MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
