/*
 * Forces a SceneView to measure and lay out its children again at its current size.
 */
package app.callbacks2;

import android.view.View;
import android.widget.RelativeLayout;

import com.obnotra.storymaker.ui.SceneView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class MeasureLayoutRunnable implements Runnable {
    public final SceneView owner;

    public MeasureLayoutRunnable(SceneView selfViewHolder) {
        this.owner = selfViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RelativeLayout owner = this.owner;
        IntRange slotRange = SceneView.SLOT_RANGE;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // EXACTLY specs pin the measured size to the current width and height. For example, a 1080
        // by 1920 view is remeasured at exactly 1080 by 1920, whatever its layout params say.
        owner.measure(View.MeasureSpec.makeMeasureSpec(owner.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(owner.getHeight(), View.MeasureSpec.EXACTLY));
        // The bounds start at 0,0 in the parent's coordinates, whatever the previous left and top
        // were.
        owner.layout(0, 0, owner.getWidth(), owner.getHeight());
    }
}
