/*
 * Shared stateless click listener whose onClick reads a static index and does nothing else, so a
 * tap on a view using it has no effect.
 */
package app.callbacks;

import android.view.View;

import com.obnotra.storymaker.MainActivity2;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE;

    @Override
    public final void onClick(View view) {
        int index = MainActivity2.DEFAULT_INDEX;
    }

    static {
        NoOpClickListener2 listener = new NoOpClickListener2();
        INSTANCE = listener;
    }
}
