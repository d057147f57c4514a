/*
 * Starts the system document picker for files of the given MIME types.
 */
package app.util

import android.app.Activity
import android.content.Intent

/** Asks Android for files of the given types; the result comes back under [requestCode]. */
fun Activity.startSelectIntent(requestCode: Int, allowMultiple: Boolean, primaryMime: String, vararg mimeTypes: String) {
    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE lists only documents that can be opened as
    // streams. primaryMime is the intent type, and EXTRA_MIME_TYPES lists the accepted types.
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(primaryMime)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
    startActivityForResult(intent, requestCode)
}

/**
 * Plain-function form, where the spread passes the varargs on unchanged.
 */
fun pickFiles(activity: Activity, requestCode: Int, allowMultiple: Boolean, primaryMime: String, vararg mimeTypes: String) =
    activity.startSelectIntent(requestCode, allowMultiple, primaryMime, *mimeTypes)
