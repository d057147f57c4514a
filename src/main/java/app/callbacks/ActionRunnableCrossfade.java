package app.callbacks;

import app.preview.CrossfadeAdapter;

/**
 * Kind 2 of ActionRunnable as R8 merged it: starts a transition preview of CrossfadeAdapter, the crossfade
 * picker of image layers (app/preview), which does not build yet. Set apart until it does.
 */
final class ActionRunnableCrossfade {
    static void run(ActionRunnable runnable) {
        switch (runnable.kind) {
            default:
                {
                    CrossfadeAdapter adapter = (CrossfadeAdapter) this.owner;
                    CrossfadeAdapter.PreviewViewHolder holder = (CrossfadeAdapter.PreviewViewHolder) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
                    adapter.startPreview(holder);
                    return;
                }
        }
    }
}
