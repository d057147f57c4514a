/*
 * Asks the shared billing client for details of the given ids as one product type and passes the
 * answer to FileBitmapWriter with the emitter; without a client it does nothing.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.SingleEmitter

class QuerySkuDetailsAction(val skus: List<String>, val skuType: String, val callback: SingleEmitter<List<SkuDetails>>): () -> Unit {

    override fun invoke() {
        val params = SkuDetailsParams.newBuilder()
        BillingManager.billingClient?.querySkuDetailsAsync(params.setSkusList(skus).setType(skuType).build(), FileBitmapWriter(callback))
    }

}
