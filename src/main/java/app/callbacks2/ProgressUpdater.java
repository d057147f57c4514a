/*
 * Sets the music picker's progressbar from a stored progress value; as a Runnable it can be posted
 * to run later on a chosen thread.
 */
package app.callbacks2;

import android.widget.ProgressBar;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.MusicPickerView;

public final class ProgressUpdater implements Runnable {
    public final MusicPickerView musicPickerView;
    /**
     * Converted by truncation: 0.5 shows 50, and 0.999 shows 99, not 100.
     */
    public final double progress;

    public ProgressUpdater(MusicPickerView musicPickerView, double progress) {
        this.musicPickerView = musicPickerView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // progress is a fraction from 0 to 1, the bar shows percent
        ((ProgressBar) this.musicPickerView.findViewById(R.id.progressbar)).setProgress((int) (this.progress * 100.0d));
    }
}
