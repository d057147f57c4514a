/*
 * Shows a file-picker dialog that lists only folders and files with the given extensions. It opens
 * in the folder last remembered for the tag and, once a file is picked, stores that file's folder
 * back under the same tag.
 */
package app.reveal

import android.content.Context
import android.os.Environment
import app.media.MediaHelper
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.files.fileChooser
import java.io.File

object DirectoryFileChooser {
    fun showFileChooser(
        context: Context,
        tag: String,
        extensions: List<String>,
        callback: ((MaterialDialog, File) -> Unit)?
    ) {
        val helper = MediaHelper()
        // Lowercased so matching ignores case. Extensions must be given without a leading dot,
        // because they are compared to the text after the last dot.
        val allowed = extensions.map { it.lowercase() }

        val filter: (File) -> Boolean = { file ->
            if (file.isDirectory) {
                // Folders always pass so the user can browse into them.
                true
            } else {
                // "Clip.MP4" gives "mp4", and a name with no dot gives "", which matches only if
                // the allowed list holds an empty string.
                val ext = file.name.substringAfterLast('.', "").lowercase()
                allowed.contains(ext)
            }
        }

        val savedAbsolutePath = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("DIR_MEMORY" + tag, null)

        // A remembered folder is used only if it still exists on disk.
        val savedDir = savedAbsolutePath?.let(::File)?.takeIf(File::exists)

        val defaultExternalDownloads =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )?.takeIf(File::exists)

        // The start folder is the remembered one, then the public Downloads folder if it exists,
        // then the external storage root.
        val fallbackDir = savedDir
            ?: defaultExternalDownloads
            ?: Environment.getExternalStorageDirectory()

        val dialog = MaterialDialog(context)

        dialog.fileChooser(
            context = context,
            initialDirectory = fallbackDir,
            filter = filter,
            waitForPositiveButton = false
        ) { selectedDialog, file ->
            // Remember the folder of the picked file for the next time this tag is used
            file.parentFile?.absolutePath?.let { absolutePath ->
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("DIR_MEMORY" + tag, absolutePath)
                    .apply()
            }

            callback?.invoke(selectedDialog, file)
        }

        dialog.show()
    }
}
