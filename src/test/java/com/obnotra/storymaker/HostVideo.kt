/*
 * Registers fake media for host tests. Each file in the assets' video folder gets one AVC track in
 * the shadow extractor, and one AVC decoder is added that turns every non-empty input into a full
 * mid-grey frame. These are static registrations, so the tests call this before building the
 * activity that plays the assets.
 */
package com.obnotra.storymaker

import android.app.Application
import android.media.MediaFormat
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * Robolectric's MediaExtractor and MediaCodec read no file: as on a device, each video asset (MainActivity's
 * video/sample1.mp4) reads as one second of ten 64x64 AVC frames, each decoded to a mid-grey picture.
 */
fun hostVideoDecoding(app: Application) {
    val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64).apply {
        setLong(MediaFormat.KEY_DURATION, 1_000_000)
        setInteger(MediaFormat.KEY_FRAME_RATE, 10)
    }
    app.assets.list("video").orEmpty().forEach {
        // Each track gets 10 * 16 = 160 bytes of sample data, ten times the decoder's 16-byte
        // input buffer.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app.assets.openFd("video/$it")), format, ByteArray(10 * 16))
    }
    // 64 * 64 * 3 / 2 = 6144 bytes is one 4:2:0 frame, a 4096-byte luma plane plus two 1024-byte
    // chroma planes. An input with nothing left produces no output.
    ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(16, 64 * 64 * 3 / 2) { input, output ->
        if (input.hasRemaining()) output.put(ByteArray(64 * 64 * 3 / 2) { 128.toByte() })
    })
}
