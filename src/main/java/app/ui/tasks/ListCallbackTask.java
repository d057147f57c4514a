/*
 * Runnable whose kind picks the action: kind 0 reports a SQL string to a TransactionHolder's
 * callback with an empty argument list, and any other kind starts the reveal animation for an
 * AnimPreviewAdapter's view holder.
 */
package app.ui.tasks;

import kotlin.jvm.internal.Intrinsics;

import app.alvofen.AnimPreviewAdapter;

import java.util.ArrayList;

public final class ListCallbackTask implements Runnable {
    public final int kind; public final Object target; public final Object extra;
    public ListCallbackTask(Object target, Object extra, int kind) { this.kind = kind; this.target = target; this.extra = extra; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
      // In this branch the target must be a TransactionHolder and extra a String, or the casts
      // throw ClassCastException.
      TransactionHolder transaction = (TransactionHolder)target;
      String sql = (String)extra;
      transaction.callback.onEvent(sql, new ArrayList<>(0));
    } break;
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
