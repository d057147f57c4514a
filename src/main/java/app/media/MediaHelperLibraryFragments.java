/*
 * Scans the SEI payloads of a video stream for caption packets and copies each packet's bytes to
 * every track output. It also acts as an extractor provider that returns a fixed pair of
 * extractors. parseSei walks type/size pairs, filters payloads by their header fields and passes
 * the matching ones on through MediaHelper's readSeiSize and consumeCaptionPacket. The tables and
 * factories are built once, when the class loads.
 */
package app.media;

import android.net.Uri;
import android.util.Log;
import app.animation2.ByteCursor;
import app.animation2.Extractor;
import app.animation2.ExtractorFactory;
import app.animation2.ExtractorFactoryA;
import app.animation2.ExtractorFactoryB;
import app.animation2.ExtractorFlags;
import app.animation2.ExtractorProvider;
import app.animation2.ExtractorVersion;
import app.animation2.Ac3Extractor;
import app.animation2.Mp4Extractor;
import app.animation2.Preparable;
import app.animation2.TrackOutput;
import runtime.ConfigHolder;
import java.util.Map;
import registry.Deserializer;
import registry.RegistryHolder;
import registry.TypeRegistry;

/**
 * Library code (the ExoPlayer-style extractor factory, AC-3 tables and CEA-608 caption parsing of
 * SEI units, and the obfuscated interfaces it implemented) that the decompiler merged into
 * MediaHelper; nothing in the app calls it.
 */
public class MediaHelperLibraryFragments implements ExtractorProvider, ExtractorFactory, Deserializer {
    static public final ExtractorFactoryA primaryFactory;
    static public final ExtractorFactoryB firstFactory;
    static public final ExtractorFactoryB secondFactory;
    static final public int[] CHANNEL_COUNTS;
    static final public int[] SAMPLE_RATES;
    static final public int[] BITRATE_TABLE;
    static {
        primaryFactory = new ExtractorFactoryA(1);
        firstFactory = new ExtractorFactoryB(1);
        secondFactory = new ExtractorFactoryB(2);
        // Indexed by a 4-bit field, so there are 16 entries.
        CHANNEL_COUNTS = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
        // Indexed by a 4-bit field. A value of -1 marks indices with no valid rate.
        SAMPLE_RATES = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
        // Twenty-nine entries, so the valid indices run from 0 to 28; unlike the two tables above,
        // it has no -1 entries.
        BITRATE_TABLE = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    }

    /**
     * Each pass reads a type and then a size, handles at most one payload, and jumps to the end of
     * that payload. Types other than 4, and payloads shorter than 8 bytes, are passed over by that
     * jump.
     */
    public static void parseSei(long timeUs, ByteCursor seiBytes, TrackOutput[] outputs) {
        // At least two bytes are needed for the type and size fields. A single trailing byte is
        // left unread and ends the loop.
        while (seiBytes.bytesLeft() > 1) {
            // If the bytes run out here, the type is -1 and the cursor is already empty, so the
            // size read also gives -1 and the malformed branch handles it.
            int payloadType = MediaHelper.readSeiSize(seiBytes);
            int payloadSize = MediaHelper.readSeiSize(seiBytes);
            // This is computed before validation, so a -1 size gives a bogus position. The
            // malformed branch below replaces it.
            int nextPosition = seiBytes.position + payloadSize;
            // A missing or oversized payload jumps to the limit, which ends the loop instead of
            // reading past the buffer.
            if (payloadSize == -1 || payloadSize > seiBytes.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = seiBytes.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBytes.readUnsignedByte();
                // A big-endian 16-bit value: the bytes 0x00 and 0x31 give 49.
                int providerCode = (seiBytes.readUnsignedByte() << 8) | seiBytes.readUnsignedByte();
                int afdCode = 0;
                // Only this provider code carries the extra 4-byte field checked below. Its
                // presence shifts where the user identifier is read.
                if (providerCode == 49) {
                    afdCode = seiBytes.readInt();
                    providerCode = 49;
                }
                int userIdentifier = seiBytes.readUnsignedByte();
                // This provider code has one extra byte before the caption data, and it is skipped
                // here.
                if (providerCode == 47) {
                    seiBytes.skip(1);
                    providerCode = 47;
                }
                // All three header checks must match; any other value skips the payload, and the
                // jump below still realigns the cursor.
                boolean needsTranscode = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userIdentifier == 3;
                if (providerCode == 49) {
                    // &= can only clear the flag, so a false from the line above stays false.
                    needsTranscode &= afdCode == 1195456820;
                }
                if (needsTranscode) {
                    // The cursor is left just past the header fields, which is where the caption
                    // consumer starts reading.
                    MediaHelper.consumeCaptionPacket(timeUs, seiBytes, outputs);
                }
            }
            // Always move to the end of the payload, however much of it was read. This keeps the
            // next type/size pair aligned.
            seiBytes.setPosition(nextPosition);
        }
    }

    /**
     * Caption data is written only when flag bit 64 is set. The low 5 bits give the entry count,
     * at 3 bytes per entry. For example, a count of 5 gives 15 bytes. One byte after the flags is
     * skipped.
     */
    public static void consumeCaptionPacket(long timeUs, ByteCursor capturedCaption, TrackOutput[] outputs) {
        int flags = capturedCaption.readUnsignedByte();
        int statusFlags = flags & 64;
        // Returning here leaves the cursor just past the flags byte and writes nothing to any
        // output.
        if (statusFlags == 0) {
            return;
        }
        int frameCount = flags & 31;
        capturedCaption.skip(1);
        // frameCount is at most 31, so packetSize is at most 93 bytes.
        int packetSize = frameCount * 3;
        // The start of the entries, after the flags byte and the skipped byte. With zero outputs
        // nothing is written and the cursor stays here.
        int originalPosition = capturedCaption.position;
        int i = 0;
        TrackOutput[] targets = outputs;

        while (i < targets.length) {
            TrackOutput output = targets[i];
            // Rewind for every output, so each output receives the same bytes from the same start.
            capturedCaption.setPosition(originalPosition);
            output.sampleData(capturedCaption, packetSize);
            // This value is the "unset time" sentinel. The data is still written, but no sample
            // metadata is issued.
            if (timeUs != -9223372036854775807L) {
                output.sampleMetadata(timeUs, 1, packetSize, 0, null);
            }
            ++i;
        }

    }

    /**
     * Reads a variable-length SEI value: every 0xFF byte adds 255 and continues, and the first
     * byte below 255 ends it. For example, 255, 255, 10 gives 520. Returns -1 if the buffer runs
     * out before the value ends.
     */
    public static int readSeiSize(ByteCursor buffer) {
        int b;
        int totalSize = 0;
        do {
            // Checked before every byte, including the first, so an empty buffer gives -1 at once.
            if (!(buffer.bytesLeft() != 0))
                return -1;
            b = buffer.readUnsignedByte();
            totalSize += b;
        } while (b == 255);

        return totalSize;
    }

    /**
     * Ignores the uri and the headers and returns the same default pair as
     * createDefaultExtractors.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        int version = ExtractorVersion.VERSION;
        return createDefaultExtractors();
    }

    /**
     * obj must be a Preparable; any other type fails the cast with a ClassCastException.
     */
    @Override
    public void setReady(Object obj) {
        ((Preparable) obj).setPrepared(true);
    }

    /**
     * Callers receive the extractors in this array order.
     */
    public Extractor[] createDefaultExtractors() {
        int flags = ExtractorFlags.DEFAULT_FLAGS;
        // Each call builds a new array and new extractors, so callers never share an instance.
        return new Extractor[] { new Ac3Extractor(0), new Mp4Extractor(0) };
    }

    @Override
    public Object get() {
        TypeRegistry registry = RegistryHolder.REGISTRY;
        return ConfigHolder.instance.getConfig().resolve();
    }

}
