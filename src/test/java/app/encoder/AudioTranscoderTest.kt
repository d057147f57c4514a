/*
 * Checks that AudioTranscoder picks a bit rate of 128000 when the source's audio format has none.
 * Robolectric's extractor shadow is fed through DataSource, which is reset after each test so the
 * registered track and descriptor transform do not carry over.
 */
package app.encoder

import android.media.MediaFormat
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioTranscoderTest {
    @After
    fun reset() = DataSource.reset()

    @Test
    fun musicWhoseFormatGivesNoBitRateIsEncodedAtADefaultRate() {
        // the host's extractor reads no file: the music's descriptor reads as a stereo AAC track
        DataSource.setFileDescriptorTransform { _, _ -> "music" }
        // createAudioFormat sets the mime type, sample rate and channel count but no KEY_BIT_RATE,
        // which is what forces the default.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("music"),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2), ByteArray(0))
        // The temp file gives the Uri a real descriptor to open. The transform maps any descriptor
        // to "music", so the file's empty contents are never read.
        val music = Uri.fromFile(File.createTempFile("music", ".m4a"))

        val transcoder = AudioTranscoder(music, RuntimeEnvironment.getApplication().contentResolver) {}
        assertEquals(128_000, transcoder.targetFormat.getInteger(MediaFormat.KEY_BIT_RATE))
    }
}
