/*
 * Tells a StickerPropsView that its properties changed whenever a checkbox or switch it watches is
 * toggled.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import com.obnotra.storymaker.ui.StickerPropsView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StickerPropsView propsView;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StickerPropsView stickerPropsView = this.propsView;
        int defaultFlags = StickerPropsView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(stickerPropsView, "this$0");
        // Neither the button nor the new checked state is passed on. Checking and unchecking
        // trigger the same notification.
        stickerPropsView.notifyChanged();
    }

    public StickerCheckedListener(StickerPropsView propsView) {
        this.propsView = propsView;
    }
}
