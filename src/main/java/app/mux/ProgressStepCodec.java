package app.mux;

import android.util.Base64;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.files.FileContents;

import app.logging.Log2;

import app.reveal.AnimationBuilder;
import app.reveal.RevealAnimation;
import app.reveal.TransitionKind;

import app.tags.Tags;

import app.tasks.ConfigTask;
import app.tasks.TaskListener;

import kotlin.Pair;

import java.io.IOException;
import java.util.Objects;

public final class      ProgressStepCodec
        implements
            JsonSchemas.JsonDeserializer,
            TaskListener
{
    /**
     * Step codes are contiguous from 1 to 11; adding one means updating all three switch methods.
     */
    private static final int REQUEST_RESTART_SAFE = 1;
    private static final int ENCODE_VIDEO = 2;
    private static final int RECODE_AUDIO = 3;
    private static final int ERROR_OPEN_AUDIO = 4;
    private static final int ERROR_SELECT_TRACK_AUDIO = 5;
    private static final int ERROR_RECODE_AUDIO = 6;
    private static final int ERROR_OPEN_RECODED_AUDIO = 7;
    private static final int ERROR_MUXING_AUDIO = 8;
    private static final int ERROR_STARTING = 9;
    private static final int MUX_FINAL = 10;
    private static final int DONE = 11;

    /**
     * Two separate instances share no state, since the class has no fields.
     */
    public static final ProgressStepCodec INSTANCE = new ProgressStepCodec();
    public static final ProgressStepCodec ALT_INSTANCE = new ProgressStepCodec();

    /**
     * Maps a step code from 1 to 11 to its constant name; the codes must stay in step with
     * stepFromName.
     */
    public static String stepName(final int step)
    {
        switch (step)
        {
            case REQUEST_RESTART_SAFE:
                return "REQUEST_RESTART_SAFE";
            case ENCODE_VIDEO:
                return "ENCODE_VIDEO";
            case RECODE_AUDIO:
                return "RECODE_AUDIO";
            case ERROR_OPEN_AUDIO:
                return "ERROR_OPEN_AUDIO";
            case ERROR_SELECT_TRACK_AUDIO:
                return "ERROR_SELECT_TRACK_AUDIO";
            case ERROR_RECODE_AUDIO:
                return "ERROR_RECODE_AUDIO";
            case ERROR_OPEN_RECODED_AUDIO:
                return "ERROR_OPEN_RECODED_AUDIO";
            case ERROR_MUXING_AUDIO:
                return "ERROR_MUXING_AUDIO";
            case ERROR_STARTING:
                return "ERROR_STARTING";
            case MUX_FINAL:
                return "MUX_FINAL";
            case DONE:
                return "DONE";
        }

        // Unknown step values end in a NullPointerException.
        throw null;
    }

    /**
     * Same mapping as stepName, but total over every int.
     */
    public static String stepNameOrNull(final int step)
    {
        switch (step)
        {
            case REQUEST_RESTART_SAFE:
                return "REQUEST_RESTART_SAFE";
            case ENCODE_VIDEO:
                return "ENCODE_VIDEO";
            case RECODE_AUDIO:
                return "RECODE_AUDIO";
            case ERROR_OPEN_AUDIO:
                return "ERROR_OPEN_AUDIO";
            case ERROR_SELECT_TRACK_AUDIO:
                return "ERROR_SELECT_TRACK_AUDIO";
            case ERROR_RECODE_AUDIO:
                return "ERROR_RECODE_AUDIO";
            case ERROR_OPEN_RECODED_AUDIO:
                return "ERROR_OPEN_RECODED_AUDIO";
            case ERROR_MUXING_AUDIO:
                return "ERROR_MUXING_AUDIO";
            case ERROR_STARTING:
                return "ERROR_STARTING";
            case MUX_FINAL:
                return "MUX_FINAL";
            case DONE:
                return "DONE";
        }

        // Returns the four-letter text "null", not a null reference, so callers can always print
        // the result.
        return "null";
    }

    /**
     * Exact, case-sensitive inverse of stepName; any other text throws IllegalArgumentException
     * and null throws NullPointerException.
     */
    public static int stepFromName(final String name)
    {
        Objects.requireNonNull(name, "Name is null");

        switch (name)
        {
            case "REQUEST_RESTART_SAFE":
                return REQUEST_RESTART_SAFE;
            case "ENCODE_VIDEO":
                return ENCODE_VIDEO;
            case "RECODE_AUDIO":
                return RECODE_AUDIO;
            case "ERROR_OPEN_AUDIO":
                return ERROR_OPEN_AUDIO;
            case "ERROR_SELECT_TRACK_AUDIO":
                return ERROR_SELECT_TRACK_AUDIO;
            case "ERROR_RECODE_AUDIO":
                return ERROR_RECODE_AUDIO;
            case "ERROR_OPEN_RECODED_AUDIO":
                return ERROR_OPEN_RECODED_AUDIO;
            case "ERROR_MUXING_AUDIO":
                return ERROR_MUXING_AUDIO;
            case "ERROR_STARTING":
                return ERROR_STARTING;
            case "MUX_FINAL":
                return MUX_FINAL;
            case "DONE":
                return DONE;
        }

        // The message names a fully qualified enum type, matching the text Enum.valueOf would give
        // for an unknown constant.
        throw new IllegalArgumentException("No enum constant " + "com.obnotra.storymaker.soundcore.mux.EncodingJob.ProgressStep" + "." + name);
    }

    /**
     * Pairs the path with a time range built from the transition's base range.
     */
    public static Pair<String, RevealAnimation> createEntry(final TransitionKind transition,
                                                       final long start,
                                                       final long duration,
                                                       final Float volumeRatio,
                                                       final int delay,
                                                       final String path)
    {
        RevealAnimation range;

        // Order matters: start and duration are set before normalize, and volume and delay are
        // applied to the normalized range.
        range = AnimationBuilder.withStart(transition.base,start);
        range = AnimationBuilder.withDuration(range, duration);
        range = AnimationBuilder.normalize(range);
        range = AnimationBuilder.withVolume(range, volumeRatio, delay);

        final Pair<String, RevealAnimation> entry = new Pair<>(path, range);
        return entry;
    }

    /**
     * Only the container's context is used; the view is attached to root, not container, when
     * attachToRoot is true.
     */
    public static View inflateLayout(final ViewGroup container,
                                     final int layoutId,
                                     final ViewGroup root, final boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, root, attachToRoot);
    }

    @Override
    public void onConfigUpdated(final ConfigTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Failed tasks are ignored without logging.
        if (task.isSuccessful()) {
            // The cast assumes a successful ConfigTask always yields a Boolean result.
            final Boolean result = (Boolean) task.getResult();
            final String message = Intrinsics.stringPlus("Config params updated: ", result);
            Log2.log(message);
        }
    }

    @Override
    public Object readFromJson(final JsonReader reader) throws IOException {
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
                    filename = reader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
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
