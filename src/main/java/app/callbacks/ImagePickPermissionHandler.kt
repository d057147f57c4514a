/*
 * Acts on a Boolean. true requests both external storage permissions under request code 304. false
 * starts image selection under request code 209, limited to image MIME types.
 */
package app.callbacks

import android.Manifest
import app.util.startSelectIntent

internal class ImagePickPermissionHandler(private val activity: EditorActivity) : (Boolean) -> Unit {
	override fun invoke(rsp: Boolean) {
		if (rsp) {
			activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 304)
		} else {
			activity.startSelectIntent(209, true, "image/*", "image/png", "image/jpeg", "image/tiff")
		}
	}
}
