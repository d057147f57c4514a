/*
 * Exercises PremiumManager's handling of a premium action: with billing unavailable the premium
 * dialog shows instead, with billing switched off the action runs at once, a purchase runs the
 * waiting action exactly once, and declining or restoring with nothing owned never runs it. Each
 * test clears BillingManager.billingClient first and hosts the manager in a test activity.
 */
package app.billing

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.ExportRepository
import app.animation.UriUtils
import app.callbacks.AppConfig
import app.callbacks.AppConfigSource
import app.callbacks.BaseActivity
import app.callbacks.StoryStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obnotra.storymaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumManagerTest {
    /**
     * Test activity supplying the store and config interfaces by delegation; appDelegate is a
     * separate AppConfig from the one AppConfigSource delegates to, and isFreeUser reports its
     * isBillingDisabled.
     */
    class Host : BaseActivity(), StoryStore by ExportRepository(), AppConfigSource by AppConfig() {
        val appDelegate = AppConfig()
        override fun isFreeUser() = appDelegate.isBillingDisabled()
    }

    @Test
    fun withoutAStoreAPremiumStoryShowsThePremiumDialogInsteadOfTheAction() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Config is initialised on appDelegate before the manager is made, as isFreeUser reads
        // from it.
        activity.appDelegate.initAnalyticsAndConfig(activity)
        val manager = UriUtils.launch(activity)
        manager.start()
        shadowOf(Looper.getMainLooper()).idle()
        var ran = false

        manager.showWithCallbacks(true, true, "premium", { ran = true }, null)
        shadowOf(Looper.getMainLooper()).idle()

        // The action is held back and the manager reports not showing while the premium dialog is
        // open.
        assertFalse(manager.isShowing())
        assertFalse(ran)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withBillingSwitchedOffTheActionRunsAtOnce() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.appDelegate.initAnalyticsAndConfig(activity)
        // Remote config defaults switch billing off for this test; no dialog may appear, so
        // getLatestDialog must stay null.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("BILLING_ENABLED" to false))
        val manager = PremiumManager(activity, {}, {}, null)
        var ran = false

        manager.showWithCallbacks(true, true, "premium", { ran = true }, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ran)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun buyingAProductOfTheDialogMakesTheUserPremiumAndRunsTheWaitingActionOnce() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Billing is on and two product ids are configured; here config is not initialised on
        // appDelegate.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "BILLING_ENABLED" to true, "PRICE_ITEMS_ALL" to "premium_month, premium_year"))
        val manager = PremiumManager(activity, {}, {}, null)
        var ran = 0
        manager.showWithCallbacks(true, true, "premium", { ran++ }, null)
        shadowOf(Looper.getMainLooper()).idle()

        // the products as a store would describe them: one button for each known period, whole prices shortened
        PremiumDialogCallback(manager, activity, "premium", null).accept(listOf(
            SkuDetails("""{"productId":"premium_year","type":"subs","price":"$4.00","subscriptionPeriod":"P1Y"}"""),
            SkuDetails("""{"productId":"premium_week","type":"subs","price":"$1.00","subscriptionPeriod":"P1W"}"""),
            SkuDetails("""{"productId":"premium_life","type":"inapp","price":"9,50 €"}""")))
        val buttons = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.skuButtons)
        assertEquals(listOf("Yearly\n\n$4", "Lifetime\n\n9,50 €"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as TextView).text.toString() })
        // Clicking the yearly button starts the purchase flow before the store's report is fed in.
        buttons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the store reports the purchase
        manager.skuRepository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productIds":["Premium_Year"],"purchaseToken":"token"}""", "")))
        // A second report with no purchases must not run the action again.
        manager.skuRepository.onPurchasesUpdated(BillingResult.newBuilder().build(), null)

        // The reported id Premium_Year differs in case from the configured premium_year, yet the
        // test expects isShowing() true and exactly one run.
        assertTrue(manager.isShowing())
        assertEquals(1, ran)
    }

    @Test
    fun declinedOrRestoredWithoutAStoreTheActionNeverRuns() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.appDelegate.initAnalyticsAndConfig(activity)
        val manager = PremiumManager(activity, {}, {}, null)
        var ran = false
        var declined = false

        // The first call gets a decline callback, which the No button must trigger.
        manager.showWithCallbacks(true, true, "premium", { ran = true }, { declined = true })
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_btn).performClick()
        // The second call has no decline callback; its dialog is used to press restore.
        manager.showWithCallbacks(true, true, "premium", { ran = true }, null)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.recover_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty purchase list from the store means nothing is restored, so the dialog closes
        // and the action stays unrun.
        manager.skuRepository.onPurchasesUpdated(BillingResult.newBuilder().build(), emptyList())

        assertTrue(declined)
        assertEquals(activity.getString(R.string.dlg_premium_restoring), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(manager.isShowing())
        assertFalse(ran)
    }
}
