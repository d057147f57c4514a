/*
 * Drains a video MediaCodec into a MediaMuxer: drain polls output buffers, adds the track and
 * starts the muxer on the format change, then writes each non-config sample with a timestamp
 * chosen by the subclass. SimpleMuxerDrainer keeps codec timestamps, and FrameRateDrainer derives
 * them from framesWritten. One drainer serves one encoder and muxer, since trackIndex can be set
 * only once.
 */
package app.encoder

import android.media.MediaCodec
import android.media.MediaMuxer

/**
 * Moves what the video encoder has output into the muxer. The video track is added, and the muxer
 * started, when the encoder reports its output format (an audio track, if any, is already added).
 */
abstract class MuxerDrainer(val logger: (EncodeLogEvent.LogEvent) -> Unit) {
    var trackIndex = -1
    /** Encoded frames written to the muxer. */
    var framesWritten = 0
    /**
     * One BufferInfo is reused for every dequeue, so its fields describe only the latest buffer.
     */
    private val info = MediaCodec.BufferInfo()

    /** Presentation time of the next written frame. */
    abstract fun presentationTimeUs(info: MediaCodec.BufferInfo, fps: Float): Long

    /**
     * Drains what the encoder has ready; with endOfStream it waits for the encoder's last buffer.
     */
    fun drain(codec: MediaCodec, muxer: MediaMuxer, fps: Float, endOfStream: Boolean) {
        while (true) {
            val index = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            when {
                // Without end of stream, an empty poll returns to the caller; at end of stream it
                // keeps polling until the end-of-stream buffer arrives.
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    check(trackIndex == -1) { "video format changed twice" }
                    trackIndex = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                }
                index >= 0 -> {
                    val buffer = codec.getOutputBuffer(index)!!
                    // Codec config data goes into the track's format, not into the samples.
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0) {
                        check(trackIndex != -1) { "muxer not started" }
                        buffer.position(info.offset)
                        buffer.limit(info.offset + info.size)
                        // Computed before framesWritten is incremented, so the first written frame
                        // gets index 0.
                        info.presentationTimeUs = presentationTimeUs(info, fps)
                        muxer.writeSampleData(trackIndex, buffer, info)
                        framesWritten++
                    }
                    // Every dequeued buffer is released, config and empty ones too; false means it
                    // is not rendered to a surface.
                    codec.releaseOutputBuffer(index, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    companion object {
        /**
         * Each dequeue waits up to 10 ms for output.
         */
        const val TIMEOUT_US = 10_000L
    }
}

/** Keeps the encoder's own timestamps. */
class SimpleMuxerDrainer(logger: (EncodeLogEvent.LogEvent) -> Unit) : MuxerDrainer(logger) {
    override fun presentationTimeUs(info: MediaCodec.BufferInfo, fps: Float) = info.presentationTimeUs
}

/**
 * Stamps the frames n * 1 000 000 / fps µs in the order written, for encoders whose timestamps
 * don't follow the frames (an input surface stamps the time of drawing).
 */
class FrameRateDrainer(logger: (EncodeLogEvent.LogEvent) -> Unit) : MuxerDrainer(logger) {
    /**
     * At 30 fps the fourth frame written, with framesWritten 3, gets 3 * 1 000 000 / 30 = 100 000
     * µs.
     */
    override fun presentationTimeUs(info: MediaCodec.BufferInfo, fps: Float) = (framesWritten * 1_000_000L / fps).toLong()
}
