package app.callbacks2;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.soundcore.WaveformView;
import com.obnotra.storymaker.ui.MusicPickerView;
import io.reactivex.functions.Consumer;
import ui.util.ViewUtilsKt;
import app.logging.Log2;

/**
 * Hides the music picker's waveform and progress views when the audio fails to load.
 */
public final class ErrorReportAdapter implements Consumer {
    public final Object target;

    public ErrorReportAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object param) {
        // On a load error the waveform, progress bar and loading text are all hidden, then the
        // throwable is logged.
        MusicPickerView picker = (MusicPickerView) target;
        Throwable error = (Throwable) param;
        int unsetValue = MusicPickerView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picker, "this$0");
        WaveformView waveform = (WaveformView) picker.findViewById(R.id.waveform);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(waveform, "waveform");
        ViewUtilsKt.makeGone(waveform);
        ProgressBar progressBar = (ProgressBar) picker.findViewById(R.id.progressbar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
        ViewUtilsKt.makeGone(progressBar);
        TextView loading = (TextView) picker.findViewById(R.id.loading);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewUtilsKt.makeGone(loading);
        Log2.logException(error);
    }

}
