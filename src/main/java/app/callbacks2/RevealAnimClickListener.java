/*
 * On click, opens the reveal-animation dialog for the sticker currently held by a
 * StickerPropsView. The dialog receives the sticker's current reveal animation, the view's maximum
 * duration and billing delegate, and an AnimationApplier built for that sticker.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;

import app.animation2.AlvoFenDialogKt;
import app.animation2.AppUtils;

import com.obnotra.storymaker.data.StorySticker;
import com.obnotra.storymaker.ui.StickerPropsView;

import kotlin.jvm.internal.Intrinsics;

public final class RevealAnimClickListener implements View.OnClickListener {
    public final StickerPropsView propsView;
    public final Context context;

    @Override
    public final void onClick(View view) {
        StickerPropsView stickerPropsView = this.propsView;
        Context context = this.context;
        int defaultFlags = StickerPropsView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(stickerPropsView, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        OverlayElement overlayElement = stickerPropsView.stickerElement;
        // With no selected element, or with an element that has no sticker, the click does
        // nothing.
        if (overlayElement != null) {
            StorySticker storySticker = overlayElement.storySticker;
            if (storySticker != null) {
                // The applier is built with the sticker read at click time, not one looked up
                // again later.
                AlvoFenDialogKt.showAlvoFenDialog(AppUtils.Companion, context, storySticker.getRevealAnim(), stickerPropsView.getMaxDuration(), stickerPropsView.getBillingDelegate(), new AnimationApplier(storySticker));
            }
        }
    }

    public RevealAnimClickListener(StickerPropsView propsView, Context context) {
        this.propsView = propsView;
        this.context = context;
    }
}
