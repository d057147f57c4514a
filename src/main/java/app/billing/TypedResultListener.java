/*
 * Body of a Single for a purchases query of the given type. It queues a QueryPurchasesAction on
 * BillingManager to run once connected, and that action completes the emitter.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class TypedResultListener implements SingleOnSubscribe<List<Purchase>> {

    public final String type;
    public final BillingManager owner;

    public TypedResultListener(BillingManager owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void subscribe(SingleEmitter<List<Purchase>> emitter) {
        BillingManager owner = this.owner;
        String type = this.type;
        // Deferred to subscribe time, so each subscription queues a new query.
        owner.runWhenConnected(new QueryPurchasesAction(type, emitter));
    }
}
