/*
 * A closed set of three sources. VideoToFrames.Extractor picks the matching
 * MediaExtractor.setDataSource overload for each one, so a new subclass needs a branch there too.
 */
package app.videoframes

import android.content.res.AssetFileDescriptor
import java.io.FileDescriptor

/** Where a video layer's video is read from: a file path, an open file, or an app asset. */
sealed class VideoSource {
    data class PathSource(val path: String) : VideoSource()

    data class FileDescriptorSource(val fileDescriptor: FileDescriptor) : VideoSource()

    data class AssetFileDescriptorSource(val assetFileDescriptor: AssetFileDescriptor) : VideoSource()
}
