/*
 * Reads one JSON object into a FileContents holding a file name and its bytes. The loop walks the
 * object's keys once, keeps the last "filename" string and the Base64-decoded "contents", and
 * skips every other key. Once the object is closed, any field that is still null is named in an
 * IllegalStateException, so a half-filled result is never built.
 */
package app.mux;

import android.util.Base64;
import android.util.JsonReader;

import app.files.FileContents;

import app.tags.Tags;

import java.io.IOException;
import java.util.Objects;

/**
 * The rest of what R8 merged into ProgressStepCodec: the JSON reader of a crash report's file
 * (Firebase Crashlytics). Nothing calls it here. (The element entry builder of the September
 * templates, merged here too, is entries.ElementEntries.)
 */
public final class ProgressStepCodecLibraryFragments
        implements
            JsonSchemas.JsonDeserializer
{
    @Override
    public Object readFromJson(final JsonReader reader) throws IOException {
        // Both start as null, so a null after the loop means that key never appeared, and the
        // check below depends on this.
        String filename = null;
        byte[] contents = null;

        final Tags tags = JsonSchemas.tags;
        // The reader must be positioned at the start of an object; endObject below needs every
        // value consumed.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            switch (name) {
                case "filename":
                    // A JSON null, object or array value makes nextString throw
                    // IllegalStateException here, before the missing-properties check is reached.
                    filename = reader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which ends
                // the read.
                case "contents":
                    // Flag value 2 is Base64.NO_WRAP, so the decoder expects one unbroken line
                    // with no inserted line breaks.
                    contents = Base64.decode(reader.nextString(), 2);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in the object never fail the read.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // Each absent field appends a leading space and its name, so both missing gives "Missing
        // required properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        // The result is built only when both "filename" and "contents" were read; a repeated key
        // keeps its last value.
        if (missing.isEmpty()) {
            return new FileContents(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
