/*
 * Supplies output locations for an MP4 video. getUri inserts a pending MediaStore entry under
 * Movies/AnimatedStories, and setUri later clears that pending flag on the returned Uri.
 * getFileName builds a direct file path in an AnimatedStories folder at the root of external
 * storage. Every call makes a fresh timestamped name, so two calls made at different milliseconds
 * produce different names.
 */
package app.reveal

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.callbacks.Dispatcher
import app.encoder.FileNameProvider
import java.io.File

class VideoOutput(private val prefix: String?) : FileNameProvider {

    /**
     * Android Q and later address the external volume by name, while older releases use the fixed
     * external content URI.
     */
    private val collectionUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    override fun getUri(): Uri? {
        val resolver = Dispatcher.getAppContext().contentResolver
        val dir = Environment.DIRECTORY_MOVIES

        val songDetails = ContentValues().apply {
            val fileName = fileName()
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.RELATIVE_PATH, "$dir/AnimatedStories")
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // IS_PENDING set to 1 hides the entry from other apps until setUri sets it back to 0.
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }

        // ContentResolver.insert returns null when the row is rejected, and that null passes
        // straight to the caller.
        return resolver.insert(collectionUri, songDetails)
    }

    override fun getFileName(): String? {
        val pathToVideo = "${Environment.getExternalStorageDirectory().path}/AnimatedStories"

        val saveFile = File(pathToVideo)
        if (!saveFile.exists()) {
            // Creates the folder and any missing parents when it does not exist yet.
            saveFile.mkdirs()
        }

        return "$pathToVideo/${fileName()}"
    }

    override fun setUri(uri: Uri) {
        // Clear the pending flag so other apps can see the video.
        val resolver = Dispatcher.getAppContext().contentResolver
        val songDetails = ContentValues().apply {
            put(MediaStore.Video.Media.IS_PENDING, 0)
        }

        resolver.update(uri, songDetails, null, null)
    }

    private fun fileName(): String {
        // For example, prefix "intro" at 1234 ms gives "intro-story_1234.mp4", and a null prefix
        // gives "story_1234.mp4".
        return if (prefix == null) timestampName() else "$prefix-${timestampName()}"
    }

    private fun timestampName(): String {
        return "story_${System.currentTimeMillis()}.mp4"
    }

}
