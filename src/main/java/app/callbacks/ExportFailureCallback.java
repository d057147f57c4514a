/*
 * Consumer for an export item's error. It marks the item FAILED and redraws through
 * onRenderComplete, then runs the given action, so the action sees the updated state.
 */
package app.callbacks;

import app.animation4.ExportItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public final class ExportFailureCallback implements Consumer {
    public final BaseExportPreviewActivity owner;
    public final ExportItem item;
    public final Function0 action;

    public ExportFailureCallback(BaseExportPreviewActivity owner, ExportItem item, Function0 action) {
        this.owner = owner;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void accept(Object error) {
        owner.setItemState(item, AdLoadState.FAILED);
        owner.onRenderComplete();
        action.invoke();
    }
}
