package app.callbacks;

import app.animation4.ExportItem;
import app.billing.BillingManager;
import app.billing.SkuListResultListener;
import app.billing.SubsMergeWithInApps;

import app.functional.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;

/**
 * One class with two roles. As a Consumer it needs an activity and an ExportItem. As a Function it
 * needs a BillingManager and an SKU list.
 */
public final class BillingCallback implements Consumer, Function {
    public final Object owner;
    public final Object skus;

    public BillingCallback(Object owner, Object skus) {
        this.owner = owner;
        this.skus = skus;
    }

    @Override
    public final void accept(Object error) {
        // Any error marks the item FAILED and redraws the views.
        BaseExportPreviewActivity activity = (BaseExportPreviewActivity) this.owner;
        ExportItem item = (ExportItem) this.skus;
        activity.setItemState(item, PermissionStatus.FAILED);
        activity.updateExportViews();
    }

    @Override
    public Object apply(Object subs) {
        BillingManager manager = (BillingManager) this.owner;
        List skuList = (List) this.skus;
        // Query the in-app products and merge them with the already loaded subscriptions
        SkuListResultListener inAppQuery = new SkuListResultListener(manager, skuList, "inapp");
        SingleCreate inApps = new SingleCreate(inAppQuery);
        // The subscription list from the upstream is carried into the merge step.
        SubsMergeWithInApps merge = new SubsMergeWithInApps((List) subs);
        // The result is lazy, and nothing is queried until it is subscribed.
        return new SingleMap(inApps, merge);
    }
}
