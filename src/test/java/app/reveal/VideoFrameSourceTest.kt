/*
 * Checks video sources in two ways. A VideoFrameSource animator must show the retriever's frame
 * for the time it is seeked to. UriUtils.createVideoSource must close a content Uri's stream in
 * both export modes. Robolectric's retriever and extractor shadows hold the test data, keyed
 * through DataSource by path or by file descriptor.
 */
package app.reveal

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.animation.UriUtils
import app.animation.createVideoSource
import app.callbacks.ImageSource
import app.callbacks2.ExportMode
import app.videoframes.VideoSource
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileInputStream

@RunWith(RobolectricTestRunner::class)
class VideoFrameSourceTest {
    @Test
    fun aVideoLayerShowsTheFrameOfTheTimeItsAnimatorIsSeekedTo() {
        // a one-second video whose retriever holds a frame at 0.5 s and one at 1 s
        val path = "/videos/clip.mp4"
        val source = DataSource.toDataSource(path)
        // The metadata duration is in milliseconds, and it is the 1000 the animator reports,
        // although createAnimator is given 10_000.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val half = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val end = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Retriever frame times are in microseconds, so 500_000 is 0.5 s and 1_000_000 is 1 s.
        ShadowMediaMetadataRetriever.addFrame(source, 500_000, half)
        ShadowMediaMetadataRetriever.addFrame(source, 1_000_000, end)
        val view = PhotoView(RuntimeEnvironment.getApplication())

        // starts 200 ms into the story, and lasts the video's length
        val animator = VideoFrameSource(VideoSource.PathSource(path), VideoFrameSource.DEFAULT_CONFIG, listOf(view)).createAnimator(200, 10_000)
        assertEquals(1000L, animator.duration)
        // the retriever gives no frame at 0.2 s: the seek shows none and goes on
        animator.seek(400, onComplete = null)
        // 700 − 200 = 500 ms, the red frame.
        animator.seek(700, onComplete = null)
        assertTrue(half.sameAs((view.drawable as BitmapDrawable).bitmap))
        // 1200 − 200 = 1000 ms, the blue frame.
        animator.seek(1200, onComplete = null)
        assertTrue(end.sameAs((view.drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun aContentVideosStreamIsClosedOnceItsSourceHasReadIt() {
        val app = RuntimeEnvironment.getApplication()
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64).apply { setLong(MediaFormat.KEY_DURATION, 1_000_000) }
        // the retriever's way of reading a video, and the decoder's frame by frame
        listOf(ExportMode.RETRIEVER, ExportMode.BY_FRAME).forEach { mode ->
            val uri = Uri.parse("content://videos/$mode")
            // The registered stream is a real FileInputStream, so the cast in createVideoSource
            // holds and its descriptor can be checked afterwards.
            val stream = FileInputStream(File.createTempFile("clip", ".mp4"))
            shadowOf(app.contentResolver).registerInputStream(uri, stream)
            // The extractor's 1 s AVC track is keyed by this stream's descriptor, which is the
            // descriptor the source opens.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(stream.fd), format, ByteArray(0))

            UriUtils.createVideoSource(ImageSource.Uri(uri.toString()), PhotoView(app), FrameSource.Config(videoMode = mode))
            // An invalid descriptor shows the stream was closed after the source was built. The
            // mode name is the failure message.
            assertFalse(mode.toString(), stream.fd.valid())
        }
    }
}
