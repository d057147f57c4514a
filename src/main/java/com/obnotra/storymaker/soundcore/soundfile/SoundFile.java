/*
 * A plain data holder with no logic. WaveformView reads sampleRate, numFrames and frameGains from
 * it, and nothing here checks that the fields agree with each other.
 */
package com.obnotra.storymaker.soundcore.soundfile;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * A decoded audio file as the waveform shows it: its 16-bit PCM samples and one peak gain per frame of
 * {@link #SAMPLES_PER_FRAME} samples. The decoding (app.callbacks2.AudioDecodeTask) fills these fields.
 */
public class SoundFile {
    /**
     * Each waveform frame covers 1024 samples, so at 44100 Hz one frame is about 23 ms.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    /** Hears the decoding progress; the decoder reads the implementation's own fields. */
    public interface ProgressListener {
    }

    /** The file holds no audio track that can be decoded. */
    public class InvalidInputException extends Exception {
        /**
         * This is an inner class, so it is created through a SoundFile instance.
         */
        public InvalidInputException(String message) {
            super(message);
        }
    }

    public ProgressListener progressListener;
    public File inputFile;
    public int fileSize;
    public int channels;
    public int sampleRate;
    public int avgBitrate;
    public ByteBuffer decodedBytes;
    public ShortBuffer decodedSamples;
    public int numSamples;
    public int numFrames;
    /**
     * Holds one gain per frame, indexed 0 to numFrames-1; WaveformView scales each one against the
     * largest in the array.
     */
    public int[] frameGains;
    public int[] frameLens;
    public int[] frameOffsets;
}
