/*
 * Asks for read and write external storage, using the same request code 1111 as
 * MusicPanelOpenAction.
 */
package app.callbacks

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

class RequestStoragePermissionAction(val editor: EditorActivity) :() -> Unit {
    override fun invoke() {
        editor.requestPermissions(arrayOf(READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE), 1111)
    }
}
