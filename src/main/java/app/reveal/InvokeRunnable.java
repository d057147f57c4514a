/*
 * Adapts a Block to the Action interface. Each run null-checks the stored block and then invokes
 * it once.
 */
package app.reveal;

import app.callbacks.Action;
import app.functional.Block;
import app.util.NullChecks;

public final class InvokeRunnable implements Action {

    public final Block block;

    public InvokeRunnable(Block tmp0) {
        this.block = tmp0;
    }

    @Override
    public final void run() {
        Block tmp0 = this.block;
        NullChecks.checkParameterNotNull(tmp0, "$tmp0");
        tmp0.invoke();
    }
}
