/*
 * Consumer of an export item's AdLoadState. It records the state on the item and redraws, and it
 * runs the action only when the state is GRANTED. Any other state just updates the views.
 */
package app.callbacks;

import app.animation4.ExportItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public final class ExportPermissionCallback implements Consumer {
    public final BaseExportPreviewActivity owner;
    public final ExportItem item;
    public final Function0 action;

    public ExportPermissionCallback(BaseExportPreviewActivity owner, ExportItem item, Function0 action) {
        this.owner = owner;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void accept(Object result) {
        AdLoadState status = (AdLoadState) result;
        owner.setItemState(item, status);
        owner.onRenderComplete();
        if (status == AdLoadState.GRANTED) {
            action.invoke();
        }
    }
}
