/*
 * Click handler whose action depends on kind, with target holding the view that kind expects so
 * the cast succeeds. Kind 1 hands the click to a LayeredAnimatedImageView; any other kind flips
 * the repeat setting of a StickerPropsView and refreshes it.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.StickerPropsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener (kind 0, finishing the font settings screen, is FontSettingsClickListener) that forwards a click to an image view, or
 * toggles sticker repeat, depending on kind.
 */
public final class FinishOrEditClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FinishOrEditClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                LayeredAnimatedImageView layeredAnimatedImageView = (LayeredAnimatedImageView) target;
                int defaultFlags = LayeredAnimatedImageView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
                layeredAnimatedImageView.handleClick();
                break;
            }
            default: {
                StickerPropsView stickerPropsView = (StickerPropsView) target;
                int defaultFlags = StickerPropsView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(stickerPropsView, "this$0");
                // Flips the count between 0 and 1, so 0 becomes 1 and 1 becomes 0, while any other
                // value such as 3 would become -2.
                stickerPropsView.lottieRepeatCount = 1 - stickerPropsView.lottieRepeatCount;
                // The icon and the change notification both come after the new count is stored, so
                // each sees the flipped value.
                stickerPropsView.updateRepeatIcon();
                stickerPropsView.notifyChanged();
                break;
            }
        }
    }
}
