/*
 * Drives one video encoding pass: it picks and starts an encoder, feeds it every frame, then ends
 * the stream and drains the rest into the muxer. The base class owns the codec and the frame loop.
 * Subclasses choose the colour format, deliver each frame and end the stream, either by writing
 * YUV bytes into input buffers or by drawing on an input surface. onStart must run before
 * onMuxerReady, and release stops and frees the codec afterwards. Encoded output always leaves
 * through the shared MuxerDrainer, which runs after each frame and once more at the end with its
 * final flag set.
 */
package app.encoder

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import codec.MediaCodecs
import java.nio.ByteBuffer

/**
 * The video half of an export: onStart opens the first of the ordered encoders (MediaCodecs) that
 * takes the format of encParams; onMuxerReady encodes the frames whose time n * 1000 / fps is below
 * the renderer's duration and drains them into the muxer.
 */
abstract class VideoTranscodeCallback(
    val encParams: EncoderParams,
    val drainer: MuxerDrainer,
    val preferredVideoCodecs: List<String>,
    val logger: (EncodeLogEvent.LogEvent) -> Unit,
) : TranscodeCallback {
    /**
     * Set only by a successful onStart and cleared by release; onMuxerReady refuses to run while
     * it is null.
     */
    var codec: MediaCodec? = null
    // YUV 4:2:0 needs even sides
    val width = encParams.width and 1.inv()
    /**
     * Same rounding as width: clearing bit 0 turns 1921 into 1920 and leaves even values
     * unchanged.
     */
    val height = encParams.height and 1.inv()

    /**
     * Called from format once per candidate encoder, with that encoder's capabilities for the mime
     * type.
     */
    abstract fun colorFormat(capabilities: CodecCapabilities): Int
    /**
     * Runs after configure and before start, which is the window in which MediaCodec allows an
     * input surface to be created.
     */
    open fun onConfigured(codec: MediaCodec) {}
    abstract fun queueFrame(codec: MediaCodec, renderer: FrameRenderer, frame: Int, muxer: MediaMuxer)
    abstract fun signalEnd(codec: MediaCodec, frame: Int, muxer: MediaMuxer)

    /**
     * Built anew for each candidate, so colorFormat sees each encoder's own capabilities; profile
     * and level are set only when encParams gives them, and VBR only when overrideBitrateMode is
     * on.
     */
    fun format(info: MediaCodecInfo) = MediaFormat.createVideoFormat(encParams.mimeType, width, height).apply {
        setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat(info.getCapabilitiesForType(encParams.mimeType)))
        setInteger(MediaFormat.KEY_BIT_RATE, encParams.bitrate)
        setFloat(MediaFormat.KEY_FRAME_RATE, encParams.fps)
        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, encParams.iFrameInterval)
        if (encParams.overrideBitrateMode) setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
        encParams.profile?.let { setInteger(MediaFormat.KEY_PROFILE, it) }
        encParams.profileLevel?.let { setInteger(MediaFormat.KEY_LEVEL, it) }
    }

    override fun onStart() {
        var failure: Exception? = null
        // Candidates are tried in the order orderCodecs returns, and the first that configures,
        // passes onConfigured and starts is kept.
        for (info in MediaCodecs.orderCodecs(encParams.mimeType, encParams.codecName, preferredVideoCodecs)) {
            val candidate = MediaCodec.createByCodecName(info.name)
            try {
                candidate.configure(format(info), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                onConfigured(candidate)
                candidate.start()
                // Assigned only after start succeeds, so a codec that failed part way is never
                // kept.
                codec = candidate
                logger(EncodeLogEvent.LogEvent.Analytics("video encoder", mapOf("codec" to info.name, "mime" to encParams.mimeType)))
                return
            } catch (e: Exception) {
                // Only the latest failure survives, as the cause of the exception thrown below.
                failure = e
                logger(EncodeLogEvent.LogEvent.ErrorEvent(e, "configuring ${info.name}", emptyMap()))
                // Each failed candidate is released before the next one is created.
                candidate.release()
            }
        }
        // Reached when no candidate started, including an empty candidate list, in which case the
        // cause is null.
        throw IllegalStateException("No encoder takes ${encParams.mimeType} ${width}x$height", failure)
    }

    override fun onMuxerReady(encoder: FrameRenderer, muxer: MediaMuxer) {
        val codec = checkNotNull(codec) { "video encoder not started" }
        var frame = 0
        // Example: at 30 fps and a duration of 1000, frame 29 sits at 966.7 and is encoded, while
        // frame 30 sits at 1000 and ends the loop, so 30 frames go in and signalEnd receives 30.
        while (frame * 1000f / encParams.fps < encoder.renderDuration) {
            // Checked once per frame; the throw leaves the codec allocated, so release is still
            // needed.
            if (Thread.currentThread().isInterrupted) throw IllegalStateException("canceled encoding")
            queueFrame(codec, encoder, frame, muxer)
            // Draining after every frame empties output as it appears; false marks a pass that is
            // not the last.
            drainer.drain(codec, muxer, encParams.fps, false)
            frame++
        }
        // At this point frame equals the number of frames queued, which the plain subclass uses as
        // the end-of-stream timestamp.
        signalEnd(codec, frame, muxer)
        drainer.drain(codec, muxer, encParams.fps, true)
    }

    /**
     * Example: frame 3 at 30 fps gives 3,000,000 / 30 = 100,000 microseconds. Because fps is a
     * Float, the division is done in floating point before truncating to Long.
     */
    fun presentationTimeUs(frame: Int) = (frame * 1_000_000L / encParams.fps).toLong()

    /** An input buffer, draining the output while the encoder holds them all. */
    fun inputBuffer(codec: MediaCodec, muxer: MediaMuxer): Int {
        while (true) {
            // A negative index means no buffer came free within the timeout. Draining lets the
            // encoder give input buffers back, and the loop then retries with no limit on
            // attempts.
            val index = codec.dequeueInputBuffer(MuxerDrainer.TIMEOUT_US)
            if (index >= 0) return index
            drainer.drain(codec, muxer, encParams.fps, false)
        }
    }

    open fun release() {
        codec?.apply {
            try {
                // A failing stop is only logged, so release below still runs.
                stop()
            } catch (e: Exception) {
                logger(EncodeLogEvent.LogEvent.ErrorEvent(e, "Error stopping video encoder", emptyMap()))
            }
            release()
        }
        // Cleared so that a second release does nothing.
        codec = null
    }
}

/** Frames drawn into bitmaps and handed to the encoder as YUV 4:2:0 in its input buffers. */
class PlainTranscodeCallback(
    encParams: EncoderParams,
    drainer: MuxerDrainer,
    preferredVideoCodecs: List<String>,
    logger: (EncodeLogEvent.LogEvent) -> Unit,
) : VideoTranscodeCallback(encParams, drainer, preferredVideoCodecs, logger) {
    /**
     * Set as a side effect of colorFormat while format runs in onStart. It therefore describes the
     * last encoder configured, which is the one that started.
     */
    var semiPlanar = false
    /**
     * One ARGB int per pixel of the even-sized frame, reused for every frame.
     */
    private val pixels = IntArray(width * height)

    override fun colorFormat(capabilities: CodecCapabilities): Int {
        // Semi-planar is used whenever the encoder lists it; planar is the fallback.
        semiPlanar = CodecCapabilities.COLOR_FormatYUV420SemiPlanar in capabilities.colorFormats
        return if (semiPlanar) CodecCapabilities.COLOR_FormatYUV420SemiPlanar else CodecCapabilities.COLOR_FormatYUV420Planar
    }

    override fun queueFrame(codec: MediaCodec, renderer: FrameRenderer, frame: Int, muxer: MediaMuxer) {
        var bitmap = renderer.renderFrame(frame, encParams.fps).blockingGet()
        // A bitmap of another size is scaled with filtering to the rounded width and height, so
        // getPixels fills exactly width x height.
        if (bitmap.width != width || bitmap.height != height) bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val index = inputBuffer(codec, muxer)
        val buffer = codec.getInputBuffer(index)!!
        // clear resets the position to 0, so the position after writeYuv is the byte count: width
        // x height x 3 / 2, for example 3,110,400 for 1080x1920.
        buffer.clear()
        writeYuv(buffer)
        codec.queueInputBuffer(index, 0, buffer.position(), presentationTimeUs(frame), 0)
    }

    override fun signalEnd(codec: MediaCodec, frame: Int, muxer: MediaMuxer) {
        // An empty buffer carrying only the end-of-stream flag, stamped one frame after the last
        // one.
        codec.queueInputBuffer(inputBuffer(codec, muxer), 0, 0, presentationTimeUs(frame), MediaCodec.BUFFER_FLAG_END_OF_STREAM)
    }

    /** BT.601 limited range; chroma from the top left pixel of each 2x2 block. */
    private fun writeYuv(out: ByteBuffer) {
        for (argb in pixels) {
            val r = argb shr 16 and 0xff; val g = argb shr 8 and 0xff; val b = argb and 0xff
            // Example: white (255,255,255) gives (56100 + 128) >> 8 = 219, plus 16 = 235; black
            // gives 0 + 16 = 16.
            out.put((((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte())
        }
        // Each holds a quarter of the pixel count, which divides exactly because both sides are
        // even.
        val us = ByteArray(width * height / 4)
        val vs = ByteArray(width * height / 4)
        var i = 0
        for (y in 0 until height step 2) for (x in 0 until width step 2) {
            val argb = pixels[y * width + x]
            val r = argb shr 16 and 0xff; val g = argb shr 8 and 0xff; val b = argb and 0xff
            us[i] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
            vs[i++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
        }
        // Semi-planar interleaves U and V per block; planar writes all U bytes, then all V bytes.
        if (semiPlanar) for (k in us.indices) {
            out.put(us[k])
            out.put(vs[k])
        } else {
            out.put(us)
            out.put(vs)
        }
    }
}

/**
 * Frames drawn straight onto the encoder's input surface through a hardware (GL) canvas; runs where
 * the device has EGL. The surface stamps the time of drawing, so its frames want the FrameRateDrainer.
 */
class GlTranscodeCallback(
    encParams: EncoderParams,
    drainer: MuxerDrainer,
    preferredVideoCodecs: List<String>,
    logger: (EncodeLogEvent.LogEvent) -> Unit,
) : VideoTranscodeCallback(encParams, drainer, preferredVideoCodecs, logger) {
    /**
     * Created in onConfigured and freed in release after the codec.
     */
    var surface: Surface? = null

    override fun colorFormat(capabilities: CodecCapabilities) = CodecCapabilities.COLOR_FormatSurface

    override fun onConfigured(codec: MediaCodec) {
        surface = codec.createInputSurface()
    }

    override fun queueFrame(codec: MediaCodec, renderer: FrameRenderer, frame: Int, muxer: MediaMuxer) {
        // Non-null once onStart has succeeded, because onConfigured ran for the codec that
        // started.
        val surface = surface!!
        val canvas = surface.lockHardwareCanvas()
        try {
            renderer.drawFrame(frame, encParams.fps, canvas).blockingAwait()
        } finally {
            // In finally, so the canvas is posted and unlocked even when drawing fails.
            surface.unlockCanvasAndPost(canvas)
        }
    }

    /**
     * Surface input ends through signalEndOfInputStream rather than an empty flagged buffer, so
     * frame and muxer go unused.
     */
    override fun signalEnd(codec: MediaCodec, frame: Int, muxer: MediaMuxer) = codec.signalEndOfInputStream()

    override fun release() {
        // The codec is stopped first, then the surface that fed it is freed.
        super.release()
        surface?.release()
        surface = null
    }
}
