/*
 * A Runnable that reports TRANSACTION SUCCESSFUL with an empty list to a TransactionHolder's
 * callback.
 */
package app.ui.tasks;

import java.util.Collections;

/**
 * The library role R8 merged into PlaybackAnimationTask as kind 0: a database transaction's
 * success event. Nothing creates it.
 */
public final class PlaybackAnimationTaskLibraryFragments implements Runnable {
    public final Object target;
    /**
     * target stays untyped until run, where anything other than a TransactionHolder throws
     * ClassCastException.
     */
    public PlaybackAnimationTaskLibraryFragments(Object target) { this.target = target; }

    @Override
    public final void run() {
        ((TransactionHolder)target).callback.onEvent("TRANSACTION SUCCESSFUL", Collections.emptyList());
    }
}
