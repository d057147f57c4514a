/*
 * Bridges the billing library's purchases-query callback into an RxJava Single, so the list the
 * query returns becomes the Single's success value.
 */
package app.billing;

import app.logging.Log2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import io.reactivex.SingleEmitter;

public final class BillingResultListener implements PurchasesResponseListener {

    public final SingleEmitter<List<Purchase>> emitter;

    public BillingResultListener(SingleEmitter<List<Purchase>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
        Log2.log("onBillingServiceDisconnected " + result + ", " + list);
        // The response code is only logged, never checked, so a failed query still completes the
        // Single with whatever list arrived.
        emitter.onSuccess(list);
    }
}
