/*
 * Bridges a rewarded-ad load callback into an RxJava emitter. It sends one reward item per result,
 * and this class never completes or fails the stream.
 */
package app.callbacks

import app.logging.Log2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import io.reactivex.ObservableEmitter

class AdLoadListener(private val state: ObservableEmitter<AdReward>) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        Log2.d("ADSMAN: Ad was loaded")
        state.onNext(PreviewHelper.GoogleInterestialRewardItem(ad))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log2.d("ADSMAN: ${error.message}")
        // A load failure is reported through onNext as a plain reward item, not as an error.
        state.onNext(PreviewHelper.GoogleRewardItem())
    }
}
