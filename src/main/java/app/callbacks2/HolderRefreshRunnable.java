package app.callbacks2;

/**
 * Restarts the reveal animation for one holder, the same action as MultiTaskRunnable with kind 0.
 */
public final class HolderRefreshRunnable implements Runnable {
    public final RevealCrossoverAdapter owner;
    public final RevealCrossoverAdapter.RevealViewHolder holder;

    @Override
    public final void run() {
        RevealCrossoverAdapter owner = this.owner;
        RevealCrossoverAdapter.RevealViewHolder holder = this.holder;
        h7.o0_2.m(owner, "this$0");
        h7.o0_2.m(holder, "$holder");
        owner.animateReveal(holder);
    }

    public HolderRefreshRunnable(RevealCrossoverAdapter owner, RevealCrossoverAdapter.RevealViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
