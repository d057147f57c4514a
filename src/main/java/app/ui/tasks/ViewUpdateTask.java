/*
 * Runnable whose kind picks the action. Kind 0 fires a TransactionHolder's callback with a key and
 * an empty list. Kind 1 sets a sticker props view's play button to match whether an overlay
 * element's view is animating. Any other kind starts the reveal animation for an
 * AnimPreviewAdapter's view holder.
 */
package app.ui.tasks;

import android.widget.ImageView;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.StickerPropsView;

import kotlin.jvm.internal.Intrinsics;

import app.alvofen.AnimPreviewAdapter;
import app.callbacks2.OverlayElement;
import app.callbacks2.TransformableView;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Collections;

public final class ViewUpdateTask implements Runnable {
    public final int kind; public final Object target; public final Object extra;
    public ViewUpdateTask(Object target, Object extra, int kind) { this.kind = kind; this.target = target; this.extra = extra; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
      TransactionHolder transaction = (TransactionHolder)target;
      String key = (String)extra;
      // Collections.emptyList() is immutable, so the callback cannot add to the arguments it
      // receives.
      transaction.callback.onEvent(key, Collections.emptyList());
    } break;
            case 1: {
        OverlayElement element = (OverlayElement) target;
        StickerPropsView propsView = (StickerPropsView) extra;
        int defaultFlag = StickerPropsView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(element, "$element");
        Intrinsics.checkNotNullParameter(propsView, "this$0");
        TransformableView view = element.view;
        boolean playing = false;
        // Only a LottieAnimationView is checked; any other view type, or a null view, leaves
        // playing false.
        boolean isAudio = view instanceof LottieAnimationView;
        Object candidate = null;
        if (isAudio) {
            candidate = view;
        }

        LottieAnimationView audioPlayer = (LottieAnimationView)candidate;
        if (audioPlayer != null) {
            playing = audioPlayer.isAnimating();
        }

        ((ImageView)propsView.findViewById(R.id.play)).setImageResource(playing ? R.drawable.stop_m : R.drawable.play_m);
    } break;
            // This branch does the same as the default branch of ListCallbackTask.
            default: {
      AnimPreviewAdapter adapter = (AnimPreviewAdapter) target;
      AnimPreviewAdapter.AnimViewHolder holder = (AnimPreviewAdapter.AnimViewHolder) extra;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      adapter.startRevealAnimation(holder);
    } break;
        }
    }
}
