/*
 * Checks under Robolectric that a rewarded ad request ends in FAILED. The loader's emitted item is
 * chained into showAd, and the main looper is drained before the single emitted value is asserted.
 */
package app.callbacks

import android.app.Activity
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewHelperTest {
    @Test
    fun aRewardedAdRequestEndsInTheNoAdPath() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = PreviewHelper()

        // the ad service answers that no ad is available: the loader hands on an item without an
        // ad, and showing it fails at once without showing anything
        val result = helper.createAdLoader().flatMap { helper.showAd(activity, it) }.test()
        // The chain delivers its result through work posted to the main looper, so the looper must
        // be idled before assertValue can see an emission.
        shadowOf(Looper.getMainLooper()).idle()

        result.assertValue(AdLoadState.FAILED)
    }
}
