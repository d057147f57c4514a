/*
 * Wraps the Play Billing client: one client shared through the companion object, connected on
 * demand, with each purchase update acknowledged and then passed on to purchasesCallback. Queries
 * go through runWhenConnected or the Rx helpers. The Rx helpers run a query of the given type,
 * then an in-app query, and merge the two lists.
 */
package app.billing

import android.content.Context
import app.logging.Log2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * Only the first instance builds the shared client, so only that instance is its listener. Later
 * instances reuse the client, and the client does not call their onPurchasesUpdated.
 */
class BillingManager(context: Context, val purchasesCallback: (List<Purchase>?) -> Unit) : PurchasesUpdatedListener {

    init {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log2.log("onPurchasesUpdated, $billingResult, $purchases")
        // Only the first purchase in the update is acknowledged, and the result of acknowledging
        // it is ignored. The callback still gets the whole list, or null.
        val purchase = purchases?.firstOrNull()
        if (purchase != null) {
            val token = purchase.purchaseToken
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            billingClient?.acknowledgePurchase(params) { }
        }
        purchasesCallback(purchases)
    }

    /**
     * Runs the action once setup finishes, whatever the result code. A disconnect is only logged.
     */
    class RunWhenConnectedListener(private val action: () -> Unit): BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            action()
        }

        override fun onBillingServiceDisconnected() {
            Log2.log("onBillingServiceDisconnected")
        }

    }

    /**
     * With no client built yet, the action never runs.
     */
    fun runWhenConnected(action: () -> Unit) {
        val client = billingClient
        if (client?.isReady == true) {
            action()
        } else {
            client?.startConnection(RunWhenConnectedListener(action))
        }
    }

    /**
     * Purchases of the given type, then the in-app ones, in one list. Without a store the client
     * answers at once with none.
     */
    fun queryPurchases(type: String): Single<List<Purchase>> =
        withInApp(type) { TypedResultListener(this, it) }

    /**
     * Details of the given product ids as products of the given type, then as in-app products, in
     * one list; empty when the store is unavailable.
     */
    fun querySkuDetails(type: String, skus: List<String>): Single<List<SkuDetails>> =
        withInApp(type) { SkuListResultListener(this, skus, it) }

    /**
     * The in-app query starts only after the first one emits, and SubsMergeWithInApp merges its
     * list with that first list.
     */
    private fun <T> withInApp(type: String, query: (String) -> SingleOnSubscribe<List<T>>): Single<List<T>> =
        Single.create(query(type)).flatMap { subs -> Single.create(query("inapp")).map(SubsMergeWithInApp(subs)) }

    companion object {
        var billingClient: BillingClient? = null
    }

}
