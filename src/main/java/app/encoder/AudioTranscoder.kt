/*
 * Decodes the first audio track of a content URI and re-encodes it as AAC-LC into a MediaMuxer
 * that the caller supplies, with an optional cut and fade-in and fade-out. The source is opened
 * lazily, in a chain: extractor opens the source, audioFormat picks the first audio track and
 * selects it, and targetFormat derives the output settings from that track. transcode configures
 * both codecs, seeks to the cut offset and loops extractor → decoder → fade or copy → encoder →
 * muxer until the encoder reports end of stream. It then calls release2 from a finally block.
 * Setting running to false aborts the loop with an exception.
 */
package app.encoder

import android.content.ContentResolver
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.encoder.EncodeLogEvent.LogEvent
import app.logging.Log2
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteOrder
import java.util.UUID

class AudioTranscoder(
    val sourceUri: Uri,
    val resolver: ContentResolver,
    val logger: (LogEvent) -> Unit,
) {
    /**
     * The first access opens the source through a file descriptor from the resolver. If that
     * throws, the failure is logged, the stream is copied into a temporary file, and the extractor
     * reads that file's path instead.
     */
    val extractorDelegate = lazy {
        MediaExtractor().apply {
            try {
                setDataSource(resolver.openFileDescriptor(sourceUri, "r")!!.fileDescriptor)
            } catch (e: Exception) {
                logger(LogEvent.ErrorEvent(e, "openFileSafe - 1", emptyMap()))
                // Fall back to reading the content through a temporary copy
                val tempFile = File.createTempFile("mus", "${UUID.randomUUID()}suf.mp3")
                resolver.openInputStream(sourceUri).use { input ->
                    FileOutputStream(tempFile).use { out ->
                        try {
                            input.copyTo(out)
                        } catch (e: Exception) {
                            logger(LogEvent.ErrorEvent(e, "openFileSafe - 2", emptyMap()))
                            Log2.logException(e)
                        }
                    }
                }
                setDataSource(tempFile.absolutePath)
            }
        }
    }
    /**
     * Every use in this class, including audioFormat, transcode and release2, goes through this
     * property, so the first such access triggers the open above.
     */
    val extractor by extractorDelegate

    /**
     * Both codecs stay null until configureCodecs and are set back to null by release2. transcode
     * and copyWithFade dereference them with !!, so they need configured codecs.
     */
    var decoder: MediaCodec? = null
    var encoder: MediaCodec? = null

    /**
     * Stays -1 until the encoder reports its output format and the track is added to the muxer.
     * Progress is reported only after that.
     */
    var outputTrackIndex = -1

    /**
     * Takes the first track whose MIME type starts with "audio/" and selects it, so readSampleData
     * returns only that track's samples. This throws when the source has no tracks or no audio
     * track.
     */
    val audioFormatDelegate = lazy {
        val tracks = extractor.trackCount
        require(tracks > 0) { "wrong track count $tracks" }
        val formats = (0..<tracks).map { extractor.getTrackFormat(it) }
        val audioFormat =
            formats.find { it.getString(MediaFormat.KEY_MIME).startsWith("audio/") }
                ?: throw IllegalArgumentException("No suitable format among $formats")
        extractor.selectTrack(formats.indexOf(audioFormat))
        audioFormat
    }
    val audioFormat by audioFormatDelegate

    val targetFormatDelegate = lazy {
        val outFormat = MediaFormat()
        outFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
        outFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        outFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        // The sample rate, bit rate and channel count are taken from the source; a source that gives
        // no bit rate is encoded at 128 kbit/s, and one missing either other key throws here.
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE,
            if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) audioFormat.getInteger(MediaFormat.KEY_BIT_RATE) else 128_000)
        outFormat.setInteger(
            MediaFormat.KEY_CHANNEL_COUNT,
            audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        )
        // Asks for encoder input buffers of 1024 * 1024 = 1,048,576 bytes. Each decoded buffer is
        // copied whole into one encoder input buffer.
        outFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024)
        outFormat
    }
    val targetFormat by targetFormatDelegate

    /**
     * Every dequeue call waits at most 10,000 µs, which is 10 ms.
     */
    val timeoutUs = 10000L
    /**
     * This single instance is filled by both encoder and decoder output dequeues. copyWithFade
     * reads the presentation time left by the latest decoder dequeue, so no encoder dequeue may
     * come between them.
     */
    val bufferInfo = MediaCodec.BufferInfo()

    /**
     * Releases the extractor and then each codec. Flush or stop errors are only logged, while
     * release and nulling run in finally blocks. After one call both codec fields are null, so a
     * second call skips the codec steps.
     */
    fun release2() {
        try {
            this.extractor.release()
        } catch (e: Exception) {
            logger(LogEvent.ErrorEvent(e, "Error releasing extractor", emptyMap()))
        }
        try {
            this.decoder?.apply {
                try {
                    this.flush()
                    this.stop()
                } catch (e: Exception) {
                    logger(LogEvent.ErrorEvent(e, "Error releasing decoder", emptyMap()))
                }
            }
        } finally {
            decoder?.release()
            decoder = null
        }
        try {
            this.encoder?.apply {
                try {
                    this.flush()
                    this.stop()
                } catch (e: Exception) {
                    logger(LogEvent.ErrorEvent(e, "Error releasing encoder", emptyMap()))
                }
            }
        } finally {
            encoder?.release()
            encoder = null
        }
    }

    /**
     * Checked at the top of both loops in transcode. Once false, transcode throws
     * IllegalStateException, and its finally block still releases everything.
     */
    var running = true

    /**
     * Times are in milliseconds. The cut ends at cutOffset + cutDuration; for example, an offset
     * of 5000 and a duration of 10000 end at 15000. nested is called right after the encoder's
     * track is added, and returning false aborts.
     */
    fun transcode(
        cutDuration: Int, cutOffset: Int,
        fadeInDuration: Int, fadeOutDuration: Int,
        reportProgress: (Float) -> Unit, muxer: MediaMuxer,
        nested: () -> Boolean,
    ) {
        try {
            configureCodecs(audioFormat)
            var endInMs = cutDuration + cutOffset
            // A negative end, such as a duration of -1 with an offset of 0, falls back to the
            // track duration: microseconds divided by 1000.
            if (endInMs < 0) {
                endInMs = (audioFormat.getLong(MediaFormat.KEY_DURATION) / 1_000).toInt()
            }

            // The seek lands on a sync sample that may lie before the offset. Decoded buffers
            // earlier than the offset are later queued empty.
            extractor.seekTo(
                cutOffset * 1_000L,
                MediaExtractor.SEEK_TO_CLOSEST_SYNC
            )

            var isExtractorEOS = false
            var isDecoderEOS = false
            var isEncoderEOS = false

            // Each pass feeds at most one extractor sample to the decoder, then drains the encoder
            // and decoder in the inner loop.
            while (!isEncoderEOS) {
                if (!this.running) throw IllegalStateException("canceled encoding")
                if (!isExtractorEOS) {
                    val inputIndex = decoder!!.dequeueInputBuffer(timeoutUs)
                    if (inputIndex >= 0) {
                        val inputBuffer = decoder!!.getInputBuffer(inputIndex)
                        val sampleSize = extractor.readSampleData(inputBuffer!!, 0)
                        val extractTime = extractor.sampleTime / 1_000
                        // With endInMs of 15000, a sample at 7500 ms gives a progress of 0.5.
                        val progress = extractTime.toFloat() / endInMs
                        if (outputTrackIndex != -1) reportProgress(progress)
                        // Input ends when the extractor has no more samples or a sample lies past
                        // the cut end. The end is signalled with an empty buffer carrying the
                        // end-of-stream flag.
                        if (sampleSize < 0 || endInMs < extractTime) {
                            isExtractorEOS = true
                            decoder!!.queueInputBuffer(
                                inputIndex,
                                0,
                                0,
                                0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            )
                        } else {
                            decoder!!.queueInputBuffer(
                                inputIndex,
                                0,
                                sampleSize,
                                extractor.sampleTime,
                                extractor.sampleFlags
                            )
                            // The sample's time and flags are read before advancing, because
                            // advance moves them to the next sample.
                            extractor.advance()
                        }
                    }
                }

                // The encoder is drained first. The decoder is polled only once the encoder
                // answers INFO_TRY_AGAIN_LATER, and the loop runs until both have nothing ready.
                var decoderOutputAvailable = !isDecoderEOS
                var encoderOutputAvailable = true
                while (encoderOutputAvailable || decoderOutputAvailable) {
                    if (!this.running) throw IllegalStateException("canceled encoding")
                    val outputIndex = encoder!!.dequeueOutputBuffer(bufferInfo, timeoutUs)

                    if (outputIndex >= 0) {
                        val outputBuffer = encoder!!.getOutputBuffer(outputIndex)!!
                        // The end-of-stream buffer is written to the muxer as well, before the
                        // flag is checked.
                        muxer.writeSampleData(outputTrackIndex, outputBuffer, bufferInfo)
                        encoder!!.releaseOutputBuffer(outputIndex, false)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            isEncoderEOS = true
                            break
                        }
                    } else if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) encoderOutputAvailable =
                        false
                    else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        outputTrackIndex = muxer.addTrack(encoder!!.outputFormat)
                        if (!nested()) {
                            throw IllegalStateException("Error while nested encoding video - abort")
                        }
                    }

                    if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER && !isDecoderEOS) {
                        val decoderOutputIndex =
                            decoder!!.dequeueOutputBuffer(bufferInfo, timeoutUs)
                        if (decoderOutputIndex >= 0) {
                            val decodedBuffer = decoder!!.getOutputBuffer(decoderOutputIndex)

                            val encoderInputIndex = encoder!!.dequeueInputBuffer(timeoutUs)
                            val encoderInputBuffer =
                                encoder!!.getInputBuffer(
                                    encoderInputIndex
                                )


                            val presentation = bufferInfo.presentationTimeUs
                            // This is the time left to the cut end in milliseconds. For example,
                            // endInMs 15000 and a presentation time of 14,000,000 µs give 1000,
                            // which lies inside a 2000 ms fade-out.
                            val fadeOutOffset =
                                endInMs - (presentation / 1_000.0)
                            // Apply the fade-in after the start and the fade-out before the end, copy as is otherwise
                            if (presentation >= cutOffset * 1_000L && presentation < (cutOffset + fadeInDuration) * 1_000L) {
                                // FadeCurve gets ((inMs + t - cutOffset) / fadeInDuration)², where
                                // t is the ms offset within the buffer. With an offset of 5000, a
                                // fade-in of 1000 and a buffer at 5500 ms, the first frame gets
                                // (500 / 1000)² = 0.25.
                                val inMs = presentation / 1_000
                                copyWithFade(
                                    encoderInputIndex,
                                    decoderOutputIndex,
                                    cutOffset,
                                    FadeCurve(inMs, fadeInDuration.toLong())
                                )
                            } else if (fadeOutOffset < fadeOutDuration) {
                                val outDuration = fadeOutDuration.toLong()
                                // Past the end, inMs grows with the overshoot. For example, a 2000
                                // ms fade and an offset of -500 gives 2500, plus the cut offset
                                // that copyWithFade takes off the time again.
                                val inMs = outDuration - fadeOutOffset.toLong() + cutOffset
                                copyWithFade(
                                    encoderInputIndex,
                                    decoderOutputIndex,
                                    cutOffset,
                                    FadeOutCurve(inMs, outDuration)
                                )
                            } else {
                                // Copies the decoded bytes unchanged into the encoder input
                                // buffer.
                                encoderInputBuffer!!.put(decodedBuffer)
                            }

                            // Buffers before cutOffset are returned empty. Queued
                            // timestamps are shifted so the cut starts at zero.
                            if (bufferInfo.presentationTimeUs >= cutOffset * 1_000L) {
                                encoder!!.queueInputBuffer(
                                    encoderInputIndex,
                                    bufferInfo.offset,
                                    bufferInfo.size,
                                    bufferInfo.presentationTimeUs - cutOffset * 1_000,
                                    bufferInfo.flags
                                )
                            } else {
                                // Size and time are zero, but the decoder's flags are kept so an
                                // end-of-stream flag still reaches the encoder.
                                encoder!!.queueInputBuffer(encoderInputIndex, 0, 0, 0, bufferInfo.flags)
                            }

                            // Released only after the copy, because the buffer read above belongs
                            // to this output slot.
                            decoder!!.releaseOutputBuffer(decoderOutputIndex, false)
                            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                // The decoder is no longer polled after this, and the outer loop
                                // continues until the encoder's own end-of-stream flag appears.
                                isDecoderEOS = true
                            }
                        } else if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            decoderOutputAvailable = false
                        }
                    }
                }
            }
        } finally {
            // This runs on success, error or cancel. Release failures are only logged, so an
            // exception from the loop is the one that propagates.
            try {
                release2()
            } catch (e: Exception) {
                logger(LogEvent.ErrorEvent(e, "crosscoding error", emptyMap()))
                Log2.logError(e, "crosscoding error:")
            }
        }
    }

    /**
     * Reads the decoded 16-bit PCM in native byte order and writes each frame's samples, scaled by
     * fadeProgress, into the encoder input buffer. It steps frame by frame through the buffer, as
     * the comment at 288 describes.
     */
    fun copyWithFade(
        encoderInputIndex: Int,
        decoderOutputIndex: Int,
        cutOffset: Int,
        fadeProgress: (Long) -> Double
    ) {
        val encoderInputBuffer = encoder!!.getInputBuffer(encoderInputIndex)
        val decodedBuffer = decoder!!.getOutputBuffer(decoderOutputIndex)!!
            .order(ByteOrder.nativeOrder()).asShortBuffer()
        // Channel count and sample rate come from the decoder's output format for this buffer.
        val format = decoder!!.getOutputFormat(decoderOutputIndex)
        val channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val sampleCount = decodedBuffer.remaining()
        // The step is a fraction of a millisecond, so the time is kept as a Double.
        val stepMs = 1000.0 / format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        val startMs = bufferInfo.presentationTimeUs / 1_000.0
        // Walk the samples frame by frame, scaling every channel once the clock passes the cut offset
        (0..<sampleCount).step(channels).fold(0.0) { time, idx ->
            if (startMs + time >= cutOffset) for (i in 0..<channels) {
                val sample = decodedBuffer.get()
                val progress = fadeProgress((time - cutOffset).toLong())
                // The product is truncated toward zero: a sample of 10000 at a progress of 0.25
                // becomes 2500.
                val scaledSample = (sample * progress).toInt().toShort()
                encoderInputBuffer!!.putShort(scaledSample)
            }
            time + stepMs
        }
    }

    /**
     * Creates the decoder from the source track's MIME type and the encoder from targetFormat,
     * then configures and starts both before any buffer is dequeued.
     */
    fun configureCodecs(audioFormat: MediaFormat) {
        decoder = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME))
        decoder!!.configure(audioFormat, null, null, 0)
        decoder!!.start()
        encoder =
            MediaCodec.createEncoderByType(targetFormat.getString(MediaFormat.KEY_MIME))
        encoder!!.configure(
            targetFormat,
            null,
            null,
            MediaCodec.CONFIGURE_FLAG_ENCODE
        )
        encoder!!.start()
    }
}
