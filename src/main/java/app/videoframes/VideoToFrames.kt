/*
 * A decoder thread started by start() feeds samples into MediaCodec, converts each output picture
 * with the ImageConverter and queues it in frameBuffer; getMostActualFrame takes frames out by
 * frame number. The decoder and the frame releases share lock: the decoder waits on it while
 * CAPACITY frames are queued, and a release (FrameNotifier) or stop() wakes it. stop() is what
 * ends the thread, and a later start() runs a new thread from the first frame.
 */
package app.videoframes

import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaExtractor
import android.media.MediaFormat
import com.obnotra.storymaker.mediaextractor.extractor.ImageConverter
import kotlin.math.floor

/**
 * Decodes a video with MediaExtractor and MediaCodec on its own thread into the small [frameBuffer];
 * the decoder waits on [lock] while the buffer is full and drops the frames before [decodedCount],
 * the frame that the animator asked for last.
 */
class VideoToFrames(
    videoSource: VideoSource,
    frameListener: FrameRequester,
    private val frameConverter: ImageConverter,
    private val config: Config
) {
    /** The most frames per second that are shown; frames between them are skipped. */
    data class Config(val maxFps: Int)

    val frameRequester = frameListener
    val extractor = Extractor(videoSource)
    val frameBuffer = FrameBuffer()
    val lock = Object()

    /**
     * The decoder thread reads this on every output buffer, so it is volatile to make writes from
     * other threads visible there.
     */
    @Volatile
    var decodedCount = 0

    /**
     * stop() clears this to end both the decode loop and any wait for room; it is volatile because
     * the decoder reads it outside lock.
     */
    @Volatile
    private var running = false
    /**
     * Non-null while a decoder thread exists and changed only under lock, so repeated start() or
     * stop() calls do nothing extra.
     */
    private var thread: Thread? = null

    /** The video track of [source]: its length, frame rate and, once decoded to the end, its last frame. */
    class Extractor(source: VideoSource) {
        val mediaExtractor = MediaExtractor().apply {
            when (source) {
                is VideoSource.PathSource -> setDataSource(source.path)
                is VideoSource.FileDescriptorSource -> setDataSource(source.fileDescriptor)
                is VideoSource.AssetFileDescriptorSource -> setDataSource(source.assetFileDescriptor)
            }
        }
        /**
         * Picks the first track whose MIME starts with "video/"; first throws
         * NoSuchElementException when the file has no such track.
         */
        val track = (0 until mediaExtractor.trackCount).first {
            mediaExtractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
        }
        val format: MediaFormat = mediaExtractor.getTrackFormat(track)
        /**
         * KEY_DURATION is in microseconds, so 5_000_000 becomes 5000 ms.
         */
        val durationMs = format.getLong(MediaFormat.KEY_DURATION) / 1000
        /**
         * Falls back to 30 when the container gives no frame rate; getNumber accepts either an int
         * or a float entry.
         */
        val frameRate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) format.getNumber(MediaFormat.KEY_FRAME_RATE).toFloat() else 30f

        /**
         * Stays null until the decoder reaches end of stream, then holds the number of the last
         * frame; volatile for readers on other threads.
         */
        @Volatile
        var finalFrame: Int? = null
    }

    /** The decoded frames not yet taken, oldest first, at most [CAPACITY]. */
    class FrameBuffer {
        class Frame(val bitmap: BitmapProxy)

        private val frames = ArrayDeque<Frame>()

        val isFull: Boolean
            @Synchronized get() = frames.size >= CAPACITY

        @Synchronized
        fun add(bitmap: BitmapProxy) = frames.addLast(Frame(bitmap))

        @Synchronized
        fun clear() = frames.clear()

        /** Takes out every frame up to [requestedFrame]: the newest of them, and how many older ones it passed over. */
        @Synchronized
        fun getMostActualFrame(requestedFrame: Int): Pair<Frame?, Int> {
            // With frames 4, 5 and 6 queued and 5 requested, 4 and 5 are removed and 5 is returned
            // with skipped 1, while 6 stays. An empty buffer, or one holding only newer frames,
            // gives (null, 0).
            var newest: Frame? = null
            var skipped = 0
            while (frames.isNotEmpty() && frames.first().bitmap.frameNum <= requestedFrame) {
                if (newest != null) skipped++
                newest = frames.removeFirst()
            }
            return newest to skipped
        }
    }

    /** Starts decoding from the video's start, unless it runs already. */
    fun start() {
        synchronized(lock) {
            // A second start does nothing while a thread is set, even one that has already reached
            // end of stream.
            if (thread != null) return
            running = true
            thread = Thread(::decode, "VideoToFrames").apply { start() }
        }
    }

    fun start2() = start()

    /** Ends decoding and empties the buffer, so that the next start decodes from the beginning. */
    fun stop() {
        val decoder = synchronized(lock) {
            running = false
            // Wakes a decoder waiting for room so it sees running as false and exits.
            lock.notifyAll()
            thread.also { thread = null }
        }
        // The thread is joined outside lock because the decoder needs lock to leave its wait;
        // joining inside would block both threads.
        decoder?.join()
        // Cleared only after join, so the decoder cannot add a frame to the emptied buffer.
        frameBuffer.clear()
    }

    /** With a video faster than maxFps, a frame is skipped unless it begins a new 1/maxFps of a second. */
    fun shouldSkipFrame(firstFrameNum: Int): Boolean {
        // At 60 fps with maxFps 30, framesPerShown is 2. Frame 4 compares floor(2) with
        // floor(1.5), so it is shown; frame 5 compares floor(2.5) with floor(2), so it is skipped.
        // At or below maxFps nothing is skipped.
        val framesPerShown = extractor.frameRate / config.maxFps
        return framesPerShown > 1 && floor(firstFrameNum / framesPerShown) == floor((firstFrameNum - 1) / framesPerShown)
    }

    private fun decode() {
        val media = extractor.mediaExtractor
        // The !! holds because the track was chosen by its MIME, so this format has one.
        val codec = MediaCodec.createDecoderByType(extractor.format.getString(MediaFormat.KEY_MIME)!!)
        try {
            // asks for plain YUV 4:2:0 rather than a vendor layout, which ImageConverter reads
            extractor.format.setInteger(MediaFormat.KEY_COLOR_FORMAT, CodecCapabilities.COLOR_FormatYUV420Flexible)
            codec.configure(extractor.format, null, null, 0)
            codec.start()
            media.selectTrack(extractor.track)
            media.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            // Counts only output buffers that carry data, so the empty end-of-stream buffer gets
            // no number.
            var frameNum = 0
            while (running) {
                if (!inputDone) {
                    val input = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (input >= 0) {
                        val size = media.readSampleData(codec.getInputBuffer(input)!!.apply { clear() }, 0)
                        // readSampleData returns a negative size past the last sample; this buffer
                        // then becomes the end-of-stream marker, and inputDone stops any further
                        // input.
                        inputDone = size < 0
                        // Both size and time are clamped to 0 because at end of stream they are
                        // -1, and a negative size cannot be queued.
                        codec.queueInputBuffer(input, 0, size.coerceAtLeast(0), media.sampleTime.coerceAtLeast(0),
                            if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        media.advance()
                    }
                }
                val output = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                // Negative results are timeouts or format and buffer changes; none of them holds a
                // picture, so the loop goes round and feeds more input.
                if (output < 0) continue
                if (info.size > 0) {
                    // frames that the animator has passed are not converted
                    if (frameNum >= decodedCount) {
                        val buffer = codec.getOutputBuffer(output)!!.apply { position(info.offset) }
                        // The conversion runs before lock is taken, so a slow conversion never
                        // holds up a frame release.
                        val bitmap = BitmapProxy(frameConverter.convert(buffer, codec.outputFormat), frameNum)
                        synchronized(lock) {
                            // A loop rather than a single wait, so a wakeup while the buffer is
                            // still full waits again.
                            while (running && frameBuffer.isFull) lock.wait()
                        }
                        // A frame converted just before stop() is dropped instead of being queued.
                        if (running) frameBuffer.add(bitmap)
                    }
                    frameNum++
                }
                codec.releaseOutputBuffer(output, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    // Frames are numbered from 0, so after 120 counted frames the last one is 119.
                    extractor.finalFrame = frameNum - 1
                    break
                }
            }
        } finally {
            // The codec is stopped and released on every exit, including exceptions thrown by the
            // conversion or the wait.
            codec.stop()
            codec.release()
        }
    }

    companion object {
        const val CAPACITY = 3
        /**
         * The 10 ms dequeue timeouts let the loop recheck running often.
         */
        private const val TIMEOUT_US = 10_000L
    }
}
