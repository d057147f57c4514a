/*
 * Maps progress step codes between their int values and their names in both directions, and also
 * inflates views and logs the end of a config fetch task. stepName and stepFromName are inverses
 * over the codes 1 to 11, so a name produced by one parses back to the same code in the other. The
 * class holds no state, so its two shared instances and its static helpers can be called in any
 * order.
 */
package app.mux;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Log2;

import java.util.Objects;

public final class      ProgressStepCodec
        implements
            OnCompleteListener<Boolean>
{
    /**
     * Step codes run contiguously from 1 to 11, and each has exactly one matching name in all
     * three lookup switches, so adding a code means editing every switch.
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
     * Both instances are separate objects with no fields, so either behaves the same when used as
     * a completion listener.
     */
    public static final ProgressStepCodec INSTANCE = new ProgressStepCodec();
    public static final ProgressStepCodec ALT_INSTANCE = new ProgressStepCodec();

    /**
     * Returns the constant's name for a known code, for example 10 gives "MUX_FINAL".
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
     * Unlike stepName, an unknown code such as 0 or 12 yields the four-letter text "null" rather
     * than throwing.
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

        return "null";
    }

    /**
     * Matching is exact and case-sensitive through String.equals, so "done" is rejected while
     * "DONE" returns 11.
     */
    public static int stepFromName(final String name)
    {
        // A null name fails here with a NullPointerException carrying this message, before the
        // string switch is reached.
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

        // Any name not matched above ends here with an IllegalArgumentException whose message ends
        // with the rejected input.
        throw new IllegalArgumentException("No enum constant " + "com.obnotra.storymaker.soundcore.mux.EncodingJob.ProgressStep" + "." + name);
    }

    /**
     * Only the container's Context is used; root and attachToRoot go straight to LayoutInflater,
     * which returns root itself when root is non-null and attachToRoot is true, and otherwise the
     * newly inflated view.
     */
    public static View inflateLayout(final ViewGroup container,
                                     final int layoutId,
                                     final ViewGroup root, final boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Remote Config's fetch and activate has ended (AppConfig.initAnalyticsAndConfig).
     */
    @Override
    public void onComplete(final Task<Boolean> task) {
        // A null task throws at once, before its success state or result is read.
        Intrinsics.checkNotNullParameter(task, "task");
        // An unsuccessful task logs nothing, and its exception is never read.
        if (task.isSuccessful()) {
            // A successful task tells whether fetched values were activated.
            final Boolean result = task.getResult();
            // A null result is concatenated as text, so the log then reads "Config params updated:
            // null".
            final String message = Intrinsics.stringPlus("Config params updated: ", result);
            Log2.log(message);
        }
    }
}
