/*
 * The result must be an AdLoadState, or the cast throws. accept stores it for the item, then calls
 * onRenderComplete so the views reflect the new state.
 */
package app.callbacks;

import app.animation4.ExportItem;

import io.reactivex.functions.Consumer;

/**
 * Records a AdLoadState result for one export item.
 */
public final class ExportItemCallback implements Consumer {
    public final BaseExportPreviewActivity owner;
    public final ExportItem item;

    public ExportItemCallback(BaseExportPreviewActivity owner, ExportItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void accept(Object result) {
        owner.setItemState(item, (AdLoadState) result);
        owner.onRenderComplete();
    }
}
