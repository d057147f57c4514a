package app.callbacks2;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.soundcore.WaveformView;
import com.obnotra.storymaker.ui.MusicPickerView;

import d8.z_2;

import java.io.File;
import java.util.Objects;

import app.views.ViewExtensions;

/**
 * One object serves two callbacks, and target's type depends on which one runs. c treats it as a
 * MusicPickerView, and i as a d8.j0_2.
 */
public final class ErrorReportAdapter implements n9.d_2, p7.a_2 {
    public final Object target;

    public ErrorReportAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void c(Object param) {
        // On a load error the waveform, progress bar and loading text are all hidden, then the
        // throwable goes to qb.a_2.b.
        MusicPickerView picker = (MusicPickerView) target;
        Throwable error = (Throwable) param;
        int unsetValue = MusicPickerView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picker, "this$0");
        WaveformView waveform = (WaveformView) picker.findViewById(R.id.waveform);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(waveform, "waveform");
        ViewExtensions.makeGone(waveform);
        ProgressBar progressBar = (ProgressBar) picker.findViewById(R.id.progressbar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
        ViewExtensions.makeGone(progressBar);
        TextView loading = (TextView) picker.findViewById(R.id.loading);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewExtensions.makeGone(loading);
        qb.a_2.b(error);
    }

    @Override
    public Object i(p7.g task) {
        // Objects.requireNonNull throws NullPointerException when target is null, before the task
        // is looked at.
        Objects.requireNonNull((d8.j0_2) target);
        boolean sent;

        // On success the report file is deleted. A failed delete is only logged, and the report
        // still counts as sent.
        if (task.n()) {
            z_2 report = (z_2) task.k();
            a8.e_2 logger = a8.e_2.s;
            logger.e(android.support.v4.media.c_2.b("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.c()).toString());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.e(android.support.v4.media.c_2.b("Deleted report file: ").append(reportFile.getPath()).toString());
            } else {
                logger.k(android.support.v4.media.c_2.b("Crashlytics could not delete report file: ")
                        .append(reportFile.getPath()).toString());
            }

            sent = true;
        } else {
            // The task's exception is logged with the warning, and false is returned.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
            sent = false;
        }

        return sent;
    }
}
