/*
 * Decodes a fake video through Robolectric's shadow extractor and codec and checks the frame a
 * layer shows. The frame source comes from PlayerCache.getOrCreate for the video's URI and a
 * PhotoView; its animator takes its length from the track, and a seek plus a main-looper idle puts
 * the decoded frame into the view.
 */
package app.videoframes

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import app.animation4.PlayerCache
import app.callbacks.ImageSource
import app.reveal.FrameSource
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import java.io.FileDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoToFramesTest {
    @Test
    fun aVideoLayerShowsTheFramesDecodedFromItsVideo() {
        // a one-second 4x2 video of 10 frames, whose decoder turns each sample into a red YUV picture
        DataSource.setFileDescriptorTransform { _, _ -> "clip" }
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2).apply {
            // Track duration is in microseconds: 1_000_000 gives the 1000 ms animator length
            // checked below.
            setLong(MediaFormat.KEY_DURATION, 1_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 10)
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(FileDescriptor(), 0, 0), format, ByteArray(10 * 16))
        // Output buffers hold 12 bytes, a 4x2 luma plane of 8 and two chroma planes of 2, written
        // only for input that has data.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(16, 12) { input, output ->
            if (input.hasRemaining()) output.put(ByteArray(8) { 81 }).put(ByteArray(2) { 90 }).put(ByteArray(2) { 240.toByte() })
        })
        val video = Uri.fromFile(File.createTempFile("clip", ".mp4")).toString()
        val view = PhotoView(RuntimeEnvironment.getApplication())

        // the frame source that a layer of this video gets, as the app sets it up
        val animator = PlayerCache().getOrCreate(ImageSource.Uri(video), 0, view, FrameSource.Config()).createAnimator(0, 10_000)
        assertEquals(1000L, animator.duration)
        animator.frames.forEach { it.automations.settings.prepare() }
        animator.seek(500, onComplete = {})
        // Idling runs what the seek posted to the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        animator.cancel()

        val frame = (view.drawable as BitmapDrawable).bitmap
        assertEquals(4, frame.width)
        val pixel = frame.getPixel(1, 1)
        assertEquals(listOf(254, 0, 0), listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)))
    }
}
