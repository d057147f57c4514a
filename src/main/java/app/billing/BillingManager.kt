package app.billing

import android.content.Context
import app.logging.Log2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingManager(context: Context, val purchasesCallback: (List<Purchase>?) -> Unit) : PurchasesUpdatedListener {

    /**
     * The client is shared through the companion object: only the first instance builds it, so
     * later instances' listeners and callbacks never receive purchase updates.
     */
    init {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log2.log("onPurchasesUpdated, $billingResult, $purchases")
        // Only the first purchase is acknowledged, and the result of acknowledging is ignored; the
        // callback receives the full list either way.
        val purchase = purchases?.firstOrNull()
        if (purchase != null) {
            val token = purchase.purchaseToken
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            billingClient?.acknowledgePurchase(params) { }
        }
        purchasesCallback(purchases)
    }

    class RunWhenConnectedListener(private val action: () -> Unit): BillingClientStateListener {

        /**
         * The action runs whatever the setup result is, including failure.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            action()
        }

        override fun onBillingServiceDisconnected() {
            Log2.log("onBillingServiceDisconnected")
        }

    }

    /**
     * Runs the action immediately when the client is ready; otherwise it runs after connection
     * setup. If no client exists, nothing happens.
     */
    fun runWhenConnected(action: () -> Unit) {
        val client = billingClient
        if (client?.isReady == true) {
            action()
        } else {
            client?.startConnection(RunWhenConnectedListener(action))
        }
    }

    companion object {
        var billingClient: BillingClient? = null
    }

}
