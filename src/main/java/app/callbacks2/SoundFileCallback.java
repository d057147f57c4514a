/*
 * Stores a Handler, a one-argument Kotlin callback and the music picker view, given at
 * construction, in a SoundFile.ProgressListener.
 */
package app.callbacks2;

import android.os.Handler;

import com.obnotra.storymaker.soundcore.soundfile.SoundFile;
import com.obnotra.storymaker.ui.MusicPickerView;
import kotlin.jvm.functions.Function1;

public final class SoundFileCallback implements SoundFile.ProgressListener {
    public final Handler handler;
    public final Function1 callback;
    public final MusicPickerView musicPickerView;

    public SoundFileCallback(Handler handler, Function1 callback, MusicPickerView musicPickerView) {
        this.handler = handler;
        this.callback = callback;
        this.musicPickerView = musicPickerView;
    }
}
