/*
 * Checks how MediaCodecs chooses and orders video encoders for a MIME type from a shadow list of
 * five encoders. pickCodecName takes the first preferred name matching an encoder of that type,
 * then the one named with "google", then the first registered; orderCodecs puts the chosen name
 * first, otherwise a preferred one, otherwise the "google" one.
 */
package codec

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class MediaCodecsTest {
    /**
     * Each encoder offers YUV420Planar input only.
     */
    private fun encoder(name: String, mime: String) = ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Planar)).build()).build())

    @Test
    fun theEncoderIsThePreferredOneThenGooglesThenTheFirst() {
        // MediaCodecs reads the host's codec list once, so every case shares one list
        encoder("OMX.vendor.avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC)
        encoder("OMX.google.h264.encoder", MediaFormat.MIMETYPE_VIDEO_AVC)
        encoder("OMX.vendor.hevc.encoder", MediaFormat.MIMETYPE_VIDEO_HEVC)
        encoder("c2.google.hevc.encoder", MediaFormat.MIMETYPE_VIDEO_HEVC)
        encoder("OMX.vendor.vp8.encoder", MediaFormat.MIMETYPE_VIDEO_VP8)

        val avc = MediaFormat.MIMETYPE_VIDEO_AVC
        // Names match case-insensitively and the registered spelling is returned; "absent" is
        // skipped.
        assertEquals("OMX.vendor.avc.encoder", MediaCodecs.pickCodecName(avc, listOf("absent", "omx.VENDOR.avc.encoder")))
        // An HEVC name does not count for AVC, so the choice falls to the "google" one.
        assertEquals("OMX.google.h264.encoder", MediaCodecs.pickCodecName(avc, listOf("OMX.vendor.hevc.encoder")))
        assertEquals("c2.google.hevc.encoder", MediaCodecs.pickCodecName(MediaFormat.MIMETYPE_VIDEO_HEVC, emptyList()))
        // VP8 has no "google" encoder, so the first registered one wins.
        assertEquals("OMX.vendor.vp8.encoder", MediaCodecs.pickCodecName(MediaFormat.MIMETYPE_VIDEO_VP8, emptyList()))
        assertEquals(listOf("OMX.vendor.avc.encoder", "OMX.google.h264.encoder"),
            MediaCodecs.orderCodecs(avc, "OMX.vendor.avc.encoder", emptyList()).map { it.name })
        assertEquals(listOf("OMX.google.h264.encoder", "OMX.vendor.avc.encoder"),
            MediaCodecs.orderCodecs(avc, null, emptyList()).map { it.name })
        assertEquals(listOf("OMX.vendor.avc.encoder", "OMX.google.h264.encoder"),
            MediaCodecs.orderCodecs(avc, null, listOf("omx.vendor.AVC.encoder")).map { it.name })
    }
}
