/*
 * Body of a Single for a SKU-details query. It hands the ids, the type and the emitter to
 * BillingManager, which runs a QuerySkuDetailsAction once connected; that action completes the
 * emitter.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SkuListResultListener implements SingleOnSubscribe<List<SkuDetails>> {

    public final List skus;

    public final String type;
    public final BillingManager owner;

    public SkuListResultListener(BillingManager owner, List skus, String type) {
        this.owner = owner;
        this.skus = skus;
        this.type = type;
    }

    @Override
    public final void subscribe(SingleEmitter<List<SkuDetails>> emitter) {
        BillingManager owner = this.owner;
        List skus = this.skus;
        String type = this.type;
        // Runs at subscribe time, so each subscription queues its own query, and nothing is
        // queried before subscribing.
        owner.runWhenConnected(new QuerySkuDetailsAction(skus, type, emitter));
    }
}
