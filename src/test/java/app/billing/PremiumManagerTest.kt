package app.billing

import android.os.Looper
import app.animation.ExportRepository
import app.animation.UriUtils
import app.callbacks.AppConfig
import app.callbacks.AppConfigSource
import app.callbacks.BaseActivity
import app.callbacks.StoryStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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

@RunWith(RobolectricTestRunner::class)
class PremiumManagerTest {
    class Host : BaseActivity(), StoryStore by ExportRepository(), AppConfigSource by AppConfig() {
        val appDelegate = AppConfig()
        override fun isFreeUser() = appDelegate.isBillingDisabled()
    }


    @Test
    fun withoutAStoreAPremiumStoryShowsThePremiumDialogInsteadOfTheAction() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.appDelegate.initAnalyticsAndConfig(activity)
        val manager = UriUtils.launch(activity)
        manager.start()
        shadowOf(Looper.getMainLooper()).idle()
        var ran = false

        manager.showWithCallbacks(true, true, "premium", { ran = true }, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isShowing())
        assertFalse(ran)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withBillingSwitchedOffTheActionRunsAtOnce() {
        BillingManager.billingClient = null
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.appDelegate.initAnalyticsAndConfig(activity)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("BILLING_ENABLED" to false))
        val manager = PremiumManager(activity, {}, {}, null)
        var ran = false

        manager.showWithCallbacks(true, true, "premium", { ran = true }, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ran)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
