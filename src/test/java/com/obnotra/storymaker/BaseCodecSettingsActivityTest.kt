/*
 * Checks the encoder settings screen against parameters saved through MediaHelper: it opens with
 * them in its fields, applying the form saves it and returns RESULT_OK, reset fills a preset with
 * the default AVC encoder, and start launches it for a result carrying the caller's audio codec
 * order. The stored parameters are saved again before each test, so edits in one test do not reach
 * the next.
 */
package com.obnotra.storymaker

import android.app.Activity
import android.media.MediaFormat
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.encoder.EncoderParams
import app.media.MediaHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class BaseCodecSettingsActivityTest {
    /**
     * Width 720 and height 1280 are the values the form's last two fields show.
     */
    private val stored = EncoderParams("video/avc", "OMX.vendor.avc.encoder", "audio/mp4a-latm", "c2.android.aac.encoder",
        4000000, 30f, 1, true, null, null, 720, 1280)

    /**
     * MediaCodecs reads the host's codec list once for all tests, so these are the video encoders
     * MediaCodecsTest registers; the audio codec field is left out of the checks.
     */
    @Before
    fun encodersAndStoredParams() {
        for ((name, mime) in listOf("OMX.vendor.avc.encoder" to "video/avc", "OMX.google.h264.encoder" to "video/avc",
                "OMX.vendor.hevc.encoder" to "video/hevc", "c2.google.hevc.encoder" to "video/hevc", "OMX.vendor.vp8.encoder" to "video/x-vnd.on2.vp8")) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1080))
                    .setIsEncoder(true).setColorFormats(intArrayOf(19)).build()).build())
        }
        // Saved before each test so the screen always opens on these values.
        MediaHelper().saveEncoderParams(RuntimeEnvironment.getApplication(), stored)
    }

    private fun open() = Robolectric.buildActivity(BaseCodecSettingsActivity::class.java).setup().get()

    private fun BaseCodecSettingsActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun opensWithTheStoredValues() {
        val activity = open()

        // Numbers are shown as Kotlin prints them, so fps 30f reads "30.0".
        assertEquals(listOf("video/avc", "OMX.vendor.avc.encoder", "audio/mp4a-latm", "4000000", "30.0", "1", "720", "1280"),
            listOf(R.id.mimeEdt, R.id.codecEdt, R.id.mimeAudioEdt, R.id.bitrateEdt, R.id.fpsEdt,
                R.id.iframeEdt, R.id.widthEdt, R.id.heightEdt).map { activity.field(it).text.toString() })
    }

    @Test
    fun applyStoresTheFormAndAnUnparsableBitrateKeepsTheOldOne() {
        val activity = open()
        // Unparsable, so the saved params below keep 4000000.
        activity.field(R.id.bitrateEdt).setText("fast")
        activity.field(R.id.fpsEdt).setText("24")
        activity.field(R.id.widthEdt).setText("540")
        // Editing the width rescales the height to keep 720:1280, and 540 × 1280 / 720 = 960.
        assertEquals("960", activity.field(R.id.heightEdt).text.toString())

        shadowOf(activity).clickMenuItem(R.id.menu_apply)

        val saved = MediaHelper().loadEncoderParams(activity, emptyMap<Int, Int>())
        // Copying the stored audio codec name in means that field never decides the result.
        assertEquals(stored.copy(fps = 24f, width = 540, height = 960), saved.copy(audioCodecName = stored.audioCodecName))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resetFillsThePresetWithTheDefaultCodec() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.bntReset).performClick()

        // OMX.google.h264.encoder is the encoder MediaCodecs puts first for video/avc when no name
        // is chosen.
        assertEquals(listOf("video/avc", "OMX.google.h264.encoder", "6000000", "60.0", "2", "1080", "1920"),
            listOf(R.id.mimeEdt, R.id.codecEdt, R.id.bitrateEdt, R.id.fpsEdt, R.id.iframeEdt, R.id.widthEdt, R.id.heightEdt)
                .map { activity.field(it).text.toString() })
    }

    @Test
    fun startAsksForAResultWithTheScreensCodecOrders() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // 1034 comes back as the request code checked below.
        BaseCodecSettingsActivity.start(settings, 1034)

        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(1034, started.requestCode)
        assertEquals(BaseCodecSettingsActivity::class.java.name, started.intent.component?.className)
        // The extra carries the caller's own audio encoder order unchanged.
        assertEquals(settings.getAudioEncOrder(), started.intent.getStringArrayListExtra("EXTRA_PREFERED_AUDIO_CODECS"))
    }
}
