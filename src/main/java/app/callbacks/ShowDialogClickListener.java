/*
 * Moves the interpolator view of MainActivity2 to the easing after its current one in the given
 * EasingType array, and wraps to the first. The switch has only a default branch, so every mode
 * takes this path. The owner must be the array, which must not be empty, and extra must be the
 * activity.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnotra.storymaker.MainActivity2;
import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.InterpolatorView;

import app.reveal.EasingType;

import kotlin.collections.ArraysKt;

/**
 * Mode 0 (export mode 10 from the settings dialog) is ExportModeFullClickListener. Any other mode cycles the interpolator to
 * the next easing.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public ShowDialogClickListener(Object owner, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            default : {
                EasingType[] values = (EasingType[]) this.owner;
                MainActivity2 activity = (MainActivity2) this.extra;
                // indexOf returns -1 when the current easing is not in the array, so nextIndex
                // becomes 0 and the first easing is picked.
                int index = ArraysKt.indexOf(values,
                        ((InterpolatorView) activity.findViewById(R.id.interpolatorView)).getInterpolation());
                InterpolatorView interpolatorView = (InterpolatorView) activity.findViewById(R.id.interpolatorView);
                // Step to the next easing, wrapping around to the first one
                int nextIndex = index + 1;
                EasingType next;
                // Example: with three easings and the current one at index 2, nextIndex is 3,
                // which is past last index 2, so next is null and the view wraps to values[0].
                if (nextIndex >= 0 && nextIndex <= ArraysKt.getLastIndex(values)) {
                    next = values[nextIndex];
                } else {
                    next = null;
                }
                interpolatorView.setInterpolation(next == null ? ArraysKt.first(values) : next);
            }
        }
    }
}
