/*
 * Checks that, with no billing service in the Robolectric environment, BillingManager's purchase
 * and product queries finish with empty lists.
 */
package app.billing

import android.os.Looper
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    @Test
    fun withoutAStoreTheUserOwnsNothingAndNoProductIsOffered() {
        // billingClient is set on the class rather than the instance, so it is cleared first to
        // make this manager set up its own.
        BillingManager.billingClient = null
        val manager = BillingManager(RuntimeEnvironment.getApplication()) { }

        val purchases = manager.queryPurchases(BillingClient.SkuType.SUBS).test()
        val products = manager.querySkuDetails(BillingClient.SkuType.SUBS, listOf("month", "year")).test()
        // Idling lets the client's setup and both queries finish before their results are checked.
        shadowOf(Looper.getMainLooper()).idle()

        // the client finds no billing service: it is not ready, and both queries end with empty lists
        assertFalse(BillingManager.billingClient!!.isReady)
        purchases.assertValue(emptyList())
        products.assertValue(emptyList())
    }
}
