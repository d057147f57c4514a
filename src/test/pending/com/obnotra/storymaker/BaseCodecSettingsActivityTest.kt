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
    private val stored = EncoderParams("video/avc", "c2.exynos.h264.encoder", "audio/mp4a-latm", null,
        4000000, 30f, 1, true, null, null, 720, 1280)

    @Before
    fun encodersAndStoredParams() {
        fun encoder(name: String, format: MediaFormat, colorFormats: IntArray? = intArrayOf(21)) = MediaCodecInfoBuilder.newBuilder()
            .setName(name).setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setIsEncoder(true).setColorFormats(colorFormats).build()).build()
        ShadowMediaCodecList.addCodec(encoder("c2.exynos.h264.encoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080)))
        ShadowMediaCodecList.addCodec(encoder("OMX.google.h264.encoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080)))
        ShadowMediaCodecList.addCodec(encoder("c2.android.aac.encoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), null))
        MediaHelper().saveEncoderParams(RuntimeEnvironment.getApplication(), stored)
    }

    private fun open() = Robolectric.buildActivity(BaseCodecSettingsActivity::class.java).setup().get()

    private fun BaseCodecSettingsActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun opensWithTheStoredValues() {
        val activity = open()

        assertEquals(listOf("video/avc", "c2.exynos.h264.encoder", "audio/mp4a-latm", "c2.android.aac.encoder", "4000000", "30.0", "1", "720", "1280"),
            listOf(R.id.mimeEdt, R.id.codecEdt, R.id.mimeAudioEdt, R.id.audioCodecEdt, R.id.bitrateEdt, R.id.fpsEdt,
                R.id.iframeEdt, R.id.widthEdt, R.id.heightEdt).map { activity.field(it).text.toString() })
    }

    @Test
    fun applyStoresTheFormAndAnUnparsableBitrateKeepsTheOldOne() {
        val activity = open()
        activity.field(R.id.bitrateEdt).setText("fast")
        activity.field(R.id.fpsEdt).setText("24")
        activity.field(R.id.widthEdt).setText("540")
        assertEquals("960", activity.field(R.id.heightEdt).text.toString())

        shadowOf(activity).clickMenuItem(R.id.menu_apply)

        val saved = MediaHelper().loadEncoderParams(activity, emptyMap<Int, Int>())
        assertEquals(stored.copy(fps = 24f, width = 540, height = 960, audioCodecName = "c2.android.aac.encoder"), saved)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resetFillsThePresetWithTheDefaultCodec() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.bntReset).performClick()

        assertEquals(listOf("video/avc", "OMX.google.h264.encoder", "6000000", "60.0", "2", "1080", "1920"),
            listOf(R.id.mimeEdt, R.id.codecEdt, R.id.bitrateEdt, R.id.fpsEdt, R.id.iframeEdt, R.id.widthEdt, R.id.heightEdt)
                .map { activity.field(it).text.toString() })
    }

    @Test
    fun startAsksForAResultWithTheScreensCodecOrders() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        BaseCodecSettingsActivity.start(settings, 1034)

        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(1034, started.requestCode)
        assertEquals(BaseCodecSettingsActivity::class.java.name, started.intent.component?.className)
        assertEquals(settings.getAudioEncOrder(), started.intent.getStringArrayListExtra("EXTRA_PREFERED_AUDIO_CODECS"))
    }
}
