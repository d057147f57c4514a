/*
 * Decides whether the premium prompt is needed and drives its lifecycle for one activity. Stored
 * purchases are refreshed through the billing manager's callback, which also runs and clears any
 * pending action. A caller first calls start, which queries subscriptions. After that,
 * showWithCallbacks either runs its action at once or opens the dialog. Product ids come lazily
 * from remote config, and dismiss disposes the running queries.
 */
package app.billing

import android.app.Activity
import app.animation4.Story
import app.callbacks.AppConfig
import app.callbacks.BaseActivity
import app.reveal.PromptController
import app.reveal.logEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import org.json.JSONObject
import java.lang.ref.WeakReference

class PremiumManager(
    activity: BaseActivity,
    var purchaseCallback: () -> Unit,
    private val error: (t: Throwable) -> Unit,
    val analytics: FirebaseAnalytics?
) : PromptController {
    /**
     * Held weakly; once the activity is gone, showWithCallbacks returns without doing anything.
     */
    val context = WeakReference(activity)
    var purchases = emptyList<Purchase>()

    /**
     * AppConfig is only built on first use of billing, which happens when a product id below is
     * first read.
     */
    private val billingHolder = lazy { AppConfig() }
    private val billing by billingHolder
    private var startJob: Disposable? = null
    private var purchaseJob: Disposable? = null
    var restoreDisposable: Disposable? = null
    private val monthPriceSku by lazy { billing.remoteConfig.getString("PRICE_ITEM_MONTH")  }
    private val yearPriceSku by lazy { billing.remoteConfig.getString("PRICE_ITEM_YEAR") }
    private val lifetimePriceSku by lazy { billing.remoteConfig.getString("PRICE_ITEM_LIFETIME") }
    /**
     * Comma-separated and trimmed, so "pro_month, pro_year" becomes ["pro_month", "pro_year"].
     */
    private val allSkus by lazy { billing.remoteConfig.getString("PRICE_ITEMS_ALL").split(",").map { it.trim() } }

    var analyticsListener: Story? = null
    /**
     * Run and then cleared whenever the billing manager reports a non-null purchase list; the
     * dialog's dismiss handler and hide also clear it.
     */
    var pendingAction: (() -> Unit)? = null
    /** Runs once, when the first purchases query has answered. */
    var onPurchasesLoaded: (() -> Unit)? = purchaseCallback

    /**
     * A null report is ignored, keeping the old purchases and leaving any pending action in place.
     */
    val skuRepository = BillingManager(activity) { purchases_ ->
        if (purchases_ != null) {
            purchases = purchases_
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    /**
     * The observer is kept so that dismiss can dispose it; query errors go to the error lambda.
     */
    override fun start() {
        val query = skuRepository.queryPurchases(BillingClient.SkuType.SUBS)
        val observer = ConsumerSingleObserver(SkuListLoadListener(this), Consumer(error))
        query.subscribe(observer)
        startJob = observer
    }

    override fun dismiss() {
        startJob?.let { if (!it.isDisposed) it.dispose() }
        purchaseJob?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun attach(story: Story) {
        analyticsListener = story
    }

    /**
     * A no-op pending action means a later purchase update, unless dismissal clears it first, has
     * something harmless to run.
     */
    override fun show(activity: Activity, message: CharSequence) {
        pendingAction = {  }
        analytics?.logEvent(source = analyticsListener, action = "dlg_premium_warning")
        showPremiumDialog(activity, message)
    }

    override fun showWithCallbacks(
        force: Boolean,
        showPrompt: Boolean,
        text: CharSequence,
        action: () -> Unit,
        no: (() -> Unit)?
    ) {
        val activity = context.get() ?: return
        // When the user already holds a listed product, no prompt is wanted, or isFreeUser returns
        // true, the action runs at once and no dialog is shown.
        pendingAction = action
        // no dialog needed: run the pending action right away
        if (isShowing() || !showPrompt || context.get()?.isFreeUser() == true) {
            pendingAction?.invoke()
            pendingAction = null
            return
        }
        analytics?.logEvent(source = analyticsListener, action = "dlg_premium_show")
        showPremiumDialog(activity, text, no)
    }

    /**
     * Each call replaces purchaseJob with the newest observer.
     */
    fun showPremiumDialog(activity: Activity, message: CharSequence?, no: (() -> Unit)? = null) {
        val query = skuRepository.querySkuDetails(BillingClient.SkuType.SUBS,
            listOf(monthPriceSku,yearPriceSku, lifetimePriceSku))
        val observer = ConsumerSingleObserver(PremiumDialogCallback(this, activity, message, no), Consumer(error))
        query.subscribe(observer)
        purchaseJob = observer
    }

    /**
     * True when any stored purchase names a product in PRICE_ITEMS_ALL, ignoring case. For
     * example, {"productId":"Pro_Year"} matches "pro_year". With no purchases the result is false.
     */
    override fun isShowing(): Boolean {
        return purchases.any { purchase ->
            // product ids are stored in the purchase JSON under "productIds" or "productId"
            val skuList = ArrayList<String>()
            val json = JSONObject(purchase.originalJson)
            // When "productIds" is present, "productId" is not read; a non-array "productIds" adds
            // no ids.
            if (json.has("productIds")) {
                val array = json.optJSONArray("productIds")
                if (array != null) {
                    for (index in 0 until array.length()) {
                        skuList.add(array.optString(index))
                    }
                }
            } else if (json.has("productId")) {
                skuList.add(json.optString("productId"))
            }
            skuList.any { sku ->  allSkus.map { it.lowercase() }.contains(sku.lowercase()) }
        }
    }

    /**
     * Prevents a later purchase update from running the action that was waiting.
     */
    override fun hide() {
        pendingAction = null
    }
}
