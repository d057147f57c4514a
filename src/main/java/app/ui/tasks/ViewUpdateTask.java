package app.ui.tasks;

import android.widget.ImageView;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.StickerPropsView;

import h7.o0_2;

import app.alvofen.AnimPreviewAdapter;
import app.callbacks2.OverlayElement;
import app.callbacks2.TransformableView;
import app.audio.AudioPlayer;

import java.util.Collections;

/**
 * Dispatches on kind: 0 sends extra as the event key for a TransactionHolder, 1 refreshes a
 * sticker's play icon, any other value starts a reveal animation.
 */
public final class ViewUpdateTask implements Runnable {
    public final int kind; public final Object target; public final Object extra;
    public ViewUpdateTask(Object target, Object extra, int kind) { this.kind = kind; this.target = target; this.extra = extra; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
      TransactionHolder transaction = (TransactionHolder)target;
      String key = (String)extra;
      transaction.callback.onEvent(key, Collections.emptyList());
    } break;
            case 1: {
        OverlayElement element = (OverlayElement) target;
        StickerPropsView propsView = (StickerPropsView) extra;
        int defaultFlag = StickerPropsView.DEFAULT_FLAGS;
        o0_2.m(element, "$element");
        o0_2.m(propsView, "this$0");
        TransformableView view = element.view;
        boolean playing = false;
        // Only audio elements can be playing; every other view keeps playing false and shows the
        // play icon.
        boolean isAudio = view instanceof AudioPlayer;
        Object candidate = null;
        if (isAudio) {
            candidate = view;
        }

        AudioPlayer audioPlayer = (AudioPlayer)candidate;
        if (audioPlayer != null) {
            playing = audioPlayer.isPlaying();
        }

        ((ImageView)propsView.findViewCached(R.id.play)).setImageResource(playing ? R.drawable.stop_m : R.drawable.play_m);
    } break;
            // Same action as the default branch of ListCallbackTask.
            default: {
      AnimPreviewAdapter adapter = (AnimPreviewAdapter) target;
      AnimPreviewAdapter.AnimViewHolder holder = (AnimPreviewAdapter.AnimViewHolder) extra;
      o0_2.m(adapter, "this$0");
      o0_2.m(holder, "$holder");
      adapter.startRevealAnimation(holder);
    } break;
        }
    }
}
