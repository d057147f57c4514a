/*
 * Logs a "photo" event with the selected config, then requests the external storage permissions
 * under code 303. The outcome arrives through the activity's permission result callback.
 */
package app.callbacks

import app.callbacks.EventLogger.EventLoggerDefaults
import android.Manifest

internal class SavePhotoAction(private val activity: EditorActivity) : () -> Unit {
    override fun invoke() {
        val config = activity.selectedConfig
        // 57 marks the arguments left at their defaults
        EventLoggerDefaults.applyDefaults(activity, null, config, "photo", null, null, null, activity, 57, null)
        activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 303)
    }
}
