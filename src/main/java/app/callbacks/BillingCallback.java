package app.callbacks;

import app.animation4.ExportItem;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of an export item's ad request: marks the item FAILED and redraws the views.
 */
public final class BillingCallback implements Consumer<Throwable> {
    public final Object owner;
    public final Object skus;

    public BillingCallback(Object owner, Object skus) {
        this.owner = owner;
        this.skus = skus;
    }

    @Override
    public final void accept(Throwable error) {
        // Any error marks the item FAILED and redraws the views.
        BaseExportPreviewActivity activity = (BaseExportPreviewActivity) this.owner;
        ExportItem item = (ExportItem) this.skus;
        activity.setItemState(item, AdLoadState.FAILED);
        activity.onRenderComplete();
    }
}
