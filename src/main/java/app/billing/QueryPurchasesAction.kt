/*
 * Asks the shared billing client for purchases of one type, reporting through the emitter; without
 * a client nothing is emitted.
 */
package app.billing

import com.android.billingclient.api.Purchase
import io.reactivex.SingleEmitter

class QueryPurchasesAction(val productType: String, val callback: SingleEmitter<List<Purchase>>): () -> Unit {

    override fun invoke() {
        BillingManager.billingClient?.queryPurchasesAsync(productType, BillingResultListener(callback))
    }

}
