/*
 * Decodes an audio file to 16-bit PCM with MediaExtractor and MediaCodec, measures a loudness
 * value for each 1024-sample frame and hands the result to the picker's waveform view. call() does
 * the whole job on the calling thread. It checks the file and its extension, selects the first
 * audio track, feeds compressed samples to the codec and copies decoded output into a growing byte
 * buffer until end of stream or the expected sample count. Progress travels through a
 * SoundFileCallback, both as a ProgressUpdater posted to the handler and as a direct call to the
 * listener, whose false return cancels.
 */
package app.callbacks2;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.soundcore.WaveformView;
import com.obnotra.storymaker.soundcore.soundfile.SoundFile;
import com.obnotra.storymaker.ui.MusicPickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioDecodeTask implements Callable {
    public final MusicPickerView picker;
    public final File file;
    /**
     * Handler that receives each ProgressUpdater, so the progress display runs on that handler's
     * thread rather than on the decoding thread.
     */
    public final Handler handler;
    /**
     * Called on the decoding thread with the fraction of bytes read, from 0 to 1; it must return a
     * Boolean, and false cancels decoding.
     */
    public final Function1 progressListener;

    @Override
    public final Object call() throws SoundFile.InvalidInputException, IOException {
        MusicPickerView picker = this.picker;
        File file = this.file;
        Handler handler = this.handler;
        Function1 consumer = this.progressListener;
        int unsetValue = MusicPickerView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picker, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "$handler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "$progressListener");
        final WaveformView waveform = (WaveformView) picker.findViewById(R.id.waveform);
        final String filename = file.getAbsolutePath();
        // The callback is stored on the SoundFile and cast back to SoundFileCallback inside the
        // loop to reach its handler, listener and picker.
        final SoundFileCallback listener = new SoundFileCallback(handler, consumer, picker);

        File recordFile = new File(filename);
        // A missing file throws before any decoder is created, so the waveform is not updated.
        if (!recordFile.exists()) throw new FileNotFoundException(filename);

        // The extension is taken from the lower-cased name after the last dot: Song.MP3 gives mp3
        // and passes, while a name with no dot splits into one piece and fails the length check.
        String[] splits = recordFile.getName().toLowerCase().split("\\.");
        SoundFile soundFile = null;
        if (splits.length >= 2 && Arrays.asList(new String[] {"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg"})
                .contains(splits[splits.length - 1])) {
            soundFile = new SoundFile();
            soundFile.progressListener = listener;
            // Low-level API using MediaCodec to read audio samples
            MediaExtractor extractor = new MediaExtractor();
            soundFile.inputFile = recordFile;
            String[] pathSplits = recordFile.getPath().split("\\.");
            String extension = pathSplits[pathSplits.length - 1];
            // The byte length is cast to int and is the denominator of the progress fraction and
            // the basis of the bitrate.
            soundFile.fileSize = (int) soundFile.inputFile.length();
            extractor.setDataSource(soundFile.inputFile.getPath());

            int trackCount = extractor.getTrackCount();
            int trackIndex = 0;
            MediaFormat format = null;
            // The first track whose MIME type starts with audio/ is selected; breaking right after
            // the assignment keeps format pointing at that track.
            for (; trackIndex < trackCount; trackIndex++) {
                format = extractor.getTrackFormat(trackIndex);
                if (format.getString("mime").startsWith("audio/")) {
                    extractor.selectTrack(trackIndex);
                    break;
                }
            }
            // Only a loop that ran to the end without breaking leaves trackIndex equal to
            // trackCount, and that also covers a file with zero tracks.
            if (trackIndex == trackCount) {
                throw soundFile.new InvalidInputException(new StringBuilder("No audio track found in ")
                        .append(soundFile.inputFile).toString());
            }
            soundFile.channels = format.getInteger("channel-count");
            soundFile.sampleRate = format.getInteger("sample-rate");
            // Duration in microseconds times the rate, rounded: 2,500,000 µs at 22,050 Hz gives
            // 2.5 × 22,050 + 0.5 = 55,125.5, truncated to 55,125. This count caps the decode loop.
            int expectedNumSamples = (int) (format.getLong("durationUs") / 1000000.0F * soundFile.sampleRate + 0.5F);
            MediaCodec mDecoder = MediaCodec.createDecoderByType(format.getString("mime"));
            mDecoder.configure(format, null, null, 0);
            mDecoder.start();
            ByteBuffer[] inputBuffers = mDecoder.getInputBuffers();
            ByteBuffer[] outputBuffers = mDecoder.getOutputBuffers();
            MediaCodec.BufferInfo infos = new MediaCodec.BufferInfo();
            // Decoded PCM starts in a 1 MiB heap buffer, which is replaced by a larger one
            // whenever a chunk does not fit.
            soundFile.decodedBytes = ByteBuffer.allocate(1048576);
            Boolean firstSampleData = Boolean.TRUE;
            boolean inputsDone = false;
            int totalSizeRead = 0;
            byte[] chunk = null;
            int chunkSize = 0;
            decode:
            {
                // Each pass feeds at most one input buffer and drains at most one output buffer,
                // waiting up to 100 µs for each, so input and output interleave until the loop
                // condition ends it.
                do {
                    int inputIndex = mDecoder.dequeueInputBuffer(100L);
                    // After end of stream has been queued, input buffers are no longer filled, but
                    // output is still drained on every pass.
                    if (!inputsDone && inputIndex >= 0) {
                        int sampleSize = extractor.readSampleData(inputBuffers[inputIndex], 0);
                        if (firstSampleData && format.getString("mime").equals("audio/mp4a-latm") && sampleSize == 2) {
                            // a two-byte first sample of an AAC track is skipped
                            extractor.advance();
                            // The skipped bytes still count toward totalSizeRead, so progress
                            // follows the position in the file.
                            totalSizeRead += sampleSize;
                        } else if (sampleSize < 0) {
                            // A negative size means the extractor has no more samples; an empty
                            // buffer flagged END_OF_STREAM tells the codec to flush its remaining
                            // output.
                            mDecoder.queueInputBuffer(inputIndex, 0, 0, -1L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputsDone = true;
                        } else {
                            mDecoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                            extractor.advance();
                            totalSizeRead += sampleSize;
                            SoundFile.ProgressListener progress = soundFile.progressListener;
                            if (progress != null) {
                                // Fraction of the file's bytes handed to the codec so far: 250,000
                                // of 1,000,000 bytes gives 0.25.
                                double fraction = (float) totalSizeRead / soundFile.fileSize;
                                final SoundFileCallback cb = (SoundFileCallback) progress;
                                Handler handlerPost = cb.handler;
                                Function1 listener1 = cb.callback;
                                MusicPickerView cbPicker = cb.musicPickerView;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handlerPost, "$handler");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener1, "$progressListener");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cbPicker, "this$0");
                                // The update is posted for the handler's thread, while the
                                // listener below runs synchronously on this thread.
                                handlerPost.post(new ProgressUpdater(cbPicker, fraction));
                                // A false return from the listener cancels decoding. Codec and
                                // extractor are released and the labelled block is left, and the
                                // waveform then receives null.
                                if (!(Boolean) listener1.invoke(fraction)) {
                                    extractor.release();
                                    mDecoder.stop();
                                    mDecoder.release();
                                    soundFile = null;
                                    break decode;
                                }
                            }
                        }
                        // Cleared after the first dequeued input buffer, so the AAC skip can apply
                        // only to the very first sample read.
                        firstSampleData = Boolean.FALSE;
                    }
                    int outputIndex = mDecoder.dequeueOutputBuffer(infos, 100L);
                    int size;
                    // Only output that holds data is copied; other negative indices such as
                    // timeouts fall through, and only the buffers-changed case is acted on.
                    if (outputIndex >= 0 && (size = infos.size) > 0) {
                        // The chunk array is reused across passes and is replaced only when a
                        // larger output arrives.
                        if (chunkSize < size) {
                            chunk = new byte[size];
                            chunkSize = size;
                        }
                        // The data is copied out first, and clearing afterwards resets the codec
                        // buffer's position before it is handed back.
                        outputBuffers[outputIndex].get(chunk, 0, size);
                        ((Buffer) outputBuffers[outputIndex]).clear();
                        if (soundFile.decodedBytes.remaining() < infos.size) {
                            int position = soundFile.decodedBytes.position();
                            // The new size extrapolates the whole decode from the share read so
                            // far, adds 20%, and keeps at least 5 MiB of room past the incoming
                            // chunk. With fileSize 4,000,000, totalSizeRead 1,000,000 and position
                            // 1,048,000 the estimate is 5,030,400. That leaves less than 4,096 +
                            // 5,242,880 free, so newSize becomes 4,096 + 1,048,000 + 5,242,880 =
                            // 6,294,976.
                            int newSize = (int) (soundFile.fileSize * 1.0 / totalSizeRead * position * 1.2);
                            int infoSize = infos.size;
                            if (newSize - position < infoSize + 5242880) {
                                newSize = infoSize + position + 5242880;
                            }
                            // Allocation is tried up to ten times at the same size, and each
                            // OutOfMemoryError uses up one try.
                            int retries = 10;
                            ByteBuffer newBuffer;
                            while (true) {
                                if (retries <= 0) {
                                    newBuffer = null;
                                    break;
                                }
                                try {
                                    newBuffer = ByteBuffer.allocate(newSize);
                                } catch (OutOfMemoryError oe) {
                                    retries--;
                                    continue;
                                }
                                break;
                            }
                            // After ten failed tries this break leaves only the do-while, so the
                            // bytes decoded so far are still turned into samples and the codec is
                            // released below.
                            if (retries == 0) {
                                break;
                            }
                            ((Buffer) soundFile.decodedBytes).rewind();
                            newBuffer.put(soundFile.decodedBytes);
                            soundFile.decodedBytes = newBuffer;
                            ((Buffer) newBuffer).position(position);
                        }
                        soundFile.decodedBytes.put(chunk, 0, infos.size);
                        mDecoder.releaseOutputBuffer(outputIndex, false);
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        outputBuffers = mDecoder.getOutputBuffers();
                    }
                } while ((infos.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0
                        && soundFile.decodedBytes.position() / (soundFile.channels * 2) < expectedNumSamples);
                // Decoding ends at end of stream or once the expected count is reached. Each
                // sample holds one 16-bit value per channel, so stereo uses 4 bytes and 400,000
                // bytes give 100,000 samples.
                soundFile.numSamples = soundFile.decodedBytes.position() / (soundFile.channels * 2);
                ((Buffer) soundFile.decodedBytes).rewind();
                // Byte order is set before asShortBuffer because the view takes the order the
                // buffer has when it is created; the rewind above makes the view start at the
                // first decoded byte.
                soundFile.decodedBytes.order(ByteOrder.LITTLE_ENDIAN);
                soundFile.decodedSamples = soundFile.decodedBytes.asShortBuffer();
                float bits = soundFile.fileSize * 8;
                // Average bitrate in kbit/s from file size and decoded duration: 480,000 bytes
                // (3,840,000 bits) over 1,323,000 samples at 44,100 Hz (30 s) gives 128.
                soundFile.avgBitrate = (int) ((float) soundFile.sampleRate / soundFile.numSamples * bits / 1000.0F);
                extractor.release();
                mDecoder.stop();
                mDecoder.release();

                // Frames of 1024 samples, rounded up: 1,323,000 samples give 1,291 full frames
                // plus 1,016 samples, so 1,292 frames.
                soundFile.numFrames = soundFile.numSamples / 1024;
                if (soundFile.numSamples % 1024 != 0) {
                    ++soundFile.numFrames;
                }
                soundFile.frameGains = new int[soundFile.numFrames];
                soundFile.frameLens = new int[soundFile.numFrames];
                soundFile.frameOffsets = new int[soundFile.numFrames];
                float bytesPerSecond = soundFile.avgBitrate * 1000 / 8;
                float samplesPerFrame = 1024;
                // Estimated compressed bytes per frame: 128 kbit/s gives 16,000 bytes/s, and 1024
                // / 44,100 × 16,000 ≈ 371.
                int frameLen = (int) (samplesPerFrame / soundFile.sampleRate * bytesPerSecond);
                for (int frame = 0; frame < soundFile.numFrames; frame++) {
                    int gain = -1;
                    // For each of the frame's 1024 positions the absolute values are averaged
                    // across channels, and the largest average is kept; once the samples run out
                    // the sum stays 0.
                    for (int sample = 0; sample < 1024; sample++) {
                        int sum = 0;
                        for (int channel = 0; channel < soundFile.channels; channel++) {
                            if (soundFile.decodedSamples.remaining() > 0) {
                                sum += Math.abs(soundFile.decodedSamples.get());
                            }
                        }
                        int value = sum / soundFile.channels;
                        if (gain < value) {
                            gain = value;
                        }
                    }
                    // The frame's gain is the square root of that peak: stereo values 300 and −500
                    // average to 400, which gives 20 if 400 is the frame's peak.
                    soundFile.frameGains[frame] = (int) Math.sqrt(gain);
                    soundFile.frameLens[frame] = frameLen;
                    float offset = soundFile.avgBitrate * 1000 / 8 * frame;
                    // Offset of the frame in the compressed stream, roughly frame × frameLen:
                    // frame 10 at 16,000 bytes/s and 44,100 Hz gives 1024 / 44,100 × 160,000 ≈
                    // 3,715.
                    soundFile.frameOffsets[frame] = (int) (samplesPerFrame / soundFile.sampleRate * offset);
                }
                ((Buffer) soundFile.decodedSamples).rewind();
            }
        }

        // soundFile is null here when the extension was not in the list or decoding was cancelled.
        waveform.setSoundFile(soundFile);
        // The result reaches the caller only through the waveform; the returned value carries no
        // data.
        return Unit.INSTANCE;
    }

    public AudioDecodeTask(MusicPickerView picker, File file, Handler handler, Function1 progressListener) {
        this.picker = picker;
        this.file = file;
        this.handler = handler;
        this.progressListener = progressListener;
    }
}
