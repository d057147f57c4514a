/*
 * Builds a frame source for a video given either as a content Uri or as an app asset. RETRIEVER
 * mode wraps the video in a VideoFrameSource and BY_FRAME mode wraps it in a FrameAnimatorImpl.
 * Both receive the same descriptor source, the config and the photo view in a list.
 */
package app.animation

import android.net.Uri
import app.callbacks.BaseApp
import app.callbacks.ImageSource
import app.callbacks2.ExportMode
import app.reveal.FrameSource
import app.reveal.FrameAnimatorImpl
import app.reveal.VideoFrameSource
import app.videoframes.VideoSource
import com.github.chrisbanes.photoview.PhotoView
import java.io.FileInputStream

fun UriUtils.createVideoSource(videoPath: ImageSource, photoView: PhotoView, config: FrameSource.Config): FrameSource {
    // A content video's stream is closed once the source has handed its descriptor to the
    // retriever or extractor, which keep their own copy of it.
    var stream: FileInputStream? = null
    // The when covers both ExportModes, so every mode yields a source.
    return when (config.videoMode) {
        ExportMode.RETRIEVER -> {
            VideoFrameSource(
                when (videoPath) {
                    is ImageSource.Uri -> {
                        // The opened stream is cast to FileInputStream to get its descriptor, and
                        // it is kept so it can be closed once the source exists.
                        val fd = (BaseApp.context.contentResolver.openInputStream(Uri.parse(videoPath.uri)) as FileInputStream).also { stream = it }.fd
                        VideoSource.FileDescriptorSource(fd)
                    }

                    is ImageSource.Asset -> {
                        // An asset gives an AssetFileDescriptor; no stream is kept for it, so
                        // nothing is closed here.
                        val fd = BaseApp.context.assets.openFd(videoPath.assetPath)
                        VideoSource.AssetFileDescriptorSource(fd)
                    }
                },
                config,
                AnimationPresets.listOfNullable(photoView),
            )
        }

        ExportMode.BY_FRAME -> {
            FrameAnimatorImpl(
                when (videoPath) {
                    is ImageSource.Uri -> {
                        val fd = (BaseApp.context.contentResolver.openInputStream(Uri.parse(videoPath.uri)) as FileInputStream).also { stream = it }.fd
                        VideoSource.FileDescriptorSource(fd)
                    }

                    is ImageSource.Asset -> {
                        val fd = BaseApp.context.assets.openFd(videoPath.assetPath)
                        VideoSource.AssetFileDescriptorSource(fd)
                    }
                },
                config,
                AnimationPresets.listOfNullable(photoView),
            )
        }
    }.also { stream?.close() }
}
