/*
 * EncodingService asks for getUri only on Android Q and later, and for getFileName only when no
 * uri came back.
 */
package app.encoder

import android.net.Uri

/**
 * Where an export is written: a MediaStore entry where one can be made, else a file path; setUri
 * publishes the entry once the video is complete.
 */
interface FileNameProvider {
    fun getUri(): Uri?
    fun getFileName(): String?
    fun setUri(uri: Uri)
}
