package app.billing

import app.concurrent.ResultCallback
import com.android.billingclient.api.Purchase

class QueryPurchasesAction(val productType: String, val callback: ResultCallback<List<Purchase>>): () -> Unit {

    /**
     * Does nothing if no BillingManager has created the shared client; the callback then never
     * fires.
     */
    override fun invoke() {
        BillingManager.billingClient?.queryPurchasesAsync(productType, BillingResultListener(callback))
    }

}
