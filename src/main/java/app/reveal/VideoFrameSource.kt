/*
 * Shows frames from a MediaMetadataRetriever in a list of PhotoViews, driven by a FloatAnimator
 * whose value is the clip time in milliseconds. The init block binds the retriever to a path, file
 * descriptor or asset descriptor. createAnimator builds that animator and an automation region
 * over the clip. On each step, showFrameAt maps the time to a frame index and decodes only when
 * the index changes. frameListener then swaps the bitmap into every view.
 */
package app.reveal

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.view.animation.LinearInterpolator
import app.anim.RetrieverVideoProgressProperty
import app.anim.FloatAutomationTrackRegion
import app.animation.createAutomationPack
import app.logging.Log2
import app.videoframes.BitmapProxy
import app.videoframes.FrameRequester
import app.videoframes.VideoSource
import com.obnotra.storymaker.utils.FloatAnimator
import com.github.chrisbanes.photoview.PhotoView

/**
 * Fuente de frames con mediametadatoretriever
 */
class VideoFrameSource(source: VideoSource, config: FrameSource.Config, initViews: List<PhotoView>) : FrameSource {

    private val views = ArrayList(initViews)
    private val matrix = Matrix()
    private val postHandler = Handler()
    /**
     * Integer division drops the remainder: 30 fps gives 33 ms per frame.
     */
    private val frameIntervalMs: Int = 1000 / config.maxPossibleFps

    private val frameListener = object : FrameRequester {
        override fun requestFrame(
            bitmapProxy: BitmapProxy,
            releaseCallback: (BitmapProxy) -> Unit
        ) {
            log("FRAME ON READY: ${bitmapProxy.frameNum}")
            log("FRAME SCHEDULED: ${bitmapProxy.frameNum}")
            log("FRAME SHOWN: ${bitmapProxy.frameNum}")

            // An exception in one view is logged and skips the remaining views for this frame, but
            // releaseCallback still runs.
            try {
                views.forEach { photoView ->
                    photoView.getSuppMatrix(matrix)
                    photoView.setImageBitmap(bitmapProxy.bitmap)

                    // carry the view matrix over the bitmap change
                    photoView.setSuppMatrix(matrix)

                }


            } catch (e: java.lang.Exception) {
                Log2.error(e)
            }
            releaseCallback(bitmapProxy)
        }

    }

    /**
     * Index of the frame last decoded; -1 makes the first call with a non-negative time always
     * decode.
     */
    private var lastFrame: Long
    private val retriever: MediaMetadataRetriever = MediaMetadataRetriever()

    init {
        if (source is VideoSource.PathSource) {
            retriever.setDataSource(source.path)
        } else if (source is VideoSource.FileDescriptorSource) {
            retriever.setDataSource(source.fileDescriptor)
        } else if (source is VideoSource.AssetFileDescriptorSource) {
            val descriptor = source.assetFileDescriptor
            retriever.setDataSource(
                descriptor.fileDescriptor, descriptor.startOffset, descriptor.length
            )
        }
        lastFrame = -1
    }

    // Logging hook; does nothing
    private fun log(msg: String) {
    }

    override fun createAnimator(startPos: Long, maxDuration: Long): FloatAnimator {
        // Clip length in ms from metadata, capped at maxDuration; missing metadata gives 0.
        val durationLong =
            minOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L, maxDuration)
        val duration = durationLong.toFloat()

        // One linear region maps timeline positions startPos to startPos + durationLong onto
        // values 0 to duration.
        val trackRegions = listOf(
            FloatAutomationTrackRegion(
                0f, duration,
                interpolator = LinearInterpolator(),
                tag = "VIDEO-VIDEO-VIDEO-RETRIEVER",
                startPos = startPos,
                endPos = startPos + durationLong
            )
        )
        val progressModifier = RetrieverVideoProgressProperty(
            this
        )
        val automation = createAutomationPack(progressModifier, trackRegions)
        val region = AutomationRegionEntity(automation)

        // The value runs from 0 to the clip length after a delay of startPos, so each step passes
        // showFrameAt a clip time in ms.
        return FloatAnimator(
            tag = "VIDEO",
            from = 0f,
            to = duration,
            interpolator = null,
            duration = durationLong,
            delay = startPos,
            regions = listOf(region),
            func = { value, callback -> showFrameAt(value, callback) }
        )
    }

    override fun addView(view: PhotoView) {
        views.add(view)
    }

    fun showFrameAt(timeMs: Float, callback: (() -> Unit)?) {
        // Example: 100 ms at a 33 ms interval gives frame 3, and any time from 99 to just under
        // 132 ms maps to the same frame.
        val frame = (timeMs / frameIntervalMs).toLong()
        // The callback still fires on a repeated frame, so the animator is never left waiting.
        if (frame == lastFrame) {
            callback?.invoke()
            return
        }

        // The retriever takes microseconds, so 100 ms becomes 100000.
        val bitmap: Bitmap? =
            retriever.getFrameAtTime((timeMs * 1000).toLong(), MediaMetadataRetriever.OPTION_CLOSEST)
        // When no frame is decoded, lastFrame stays unchanged, so the next step with the same
        // index tries again.
        if (bitmap == null) {
            callback?.invoke()
            return
        }

        // The release lambda is empty, so nothing runs after the views take the bitmap.
        frameListener.requestFrame(BitmapProxy(bitmap)) {
        }
        // Set only after a successful decode.
        lastFrame = frame
        callback?.invoke()

    }

    companion object {

        val DEFAULT_CONFIG = FrameSource.Config()
    }
}
