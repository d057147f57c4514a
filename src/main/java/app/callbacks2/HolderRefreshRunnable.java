/*
 * Runnable that starts the adapter's reveal animation for one view holder when it runs, after null
 * checks on both references; this is the same work that MultiTaskRunnable does for kind 0.
 */
package app.callbacks2;

public final class HolderRefreshRunnable implements Runnable {
    public final RevealCrossoverAdapter owner;
    public final RevealCrossoverAdapter.RevealViewHolder holder;

    @Override
    public final void run() {
        RevealCrossoverAdapter owner = this.owner;
        RevealCrossoverAdapter.RevealViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        owner.animateReveal(holder);
    }

    public HolderRefreshRunnable(RevealCrossoverAdapter owner, RevealCrossoverAdapter.RevealViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
