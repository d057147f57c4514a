/*
 * Holds media-picking state for an activity, starting with a fixed list of supported MIME types.
 */
package mediapicker

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

class MediaPicker private constructor(private val activity: Activity) {
    private var requestCode = 0
    /**
     * A copy, so changes per instance leave the shared list untouched.
     */
    private var mimeTypes = supportedMimeTypes.copyOf()
    private var selectedIndex = -1

    companion object {
        private val EMPTY:MediaPicker? = null
        private val supportedMimeTypes = arrayOf("image/bmp", "image/jpeg", "image/png", "VIDEO/*")

        init{
            // Runs once, when the companion object is initialized.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
