package app.animation4

import app.callbacks.ImageSource
import app.reveal.FrameSource
import com.github.chrisbanes.photoview.PhotoView
import java.io.IOException

/**
 * One animator per source and start time, shared by every view that shows that pair.
 */
class PlayerCache {
    val cache = HashMap<MediaItem, FrameSource>()

    @Throws(IOException::class)
    fun getOrCreate(
        videoPath: ImageSource,
        startTime: Long,
        mediaView: PhotoView,
        config: FrameSource.Config
    ): FrameSource {
        // Keyed by equality of path and start time, so the same source at another time gets its
        // own animator.
        val key = MediaItem(videoPath, startTime)
        var artor = cache[key]
        if (artor == null) {
            artor = (sourceFactory ?: throw IOException("No video decoding")).invoke(videoPath, mediaView, config)
            cache[key] = artor
        } else {
            // A cached animator is reused and only gains this view; views are never removed here.
            artor.addView(mediaView)
        }
        return artor
    }

    companion object {
        /**
         * Makes the frame source of a video: App sets UriUtils.createVideoSource; while it is unset,
         * a video layer shows the missing-video placeholder.
         */
        @JvmStatic
        var sourceFactory: ((ImageSource, PhotoView, FrameSource.Config) -> FrameSource)? = null
    }
}
