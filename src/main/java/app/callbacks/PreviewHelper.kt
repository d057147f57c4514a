/*
 * Wraps rewarded-ad work in RxJava Observables. createAdLoader emits AdReward items produced by
 * AdRequestCallback for a default AdRequest. showAd takes such an item: if it carries a
 * RewardedAd, it emits AdLoadState values from RewardedAdLoader; otherwise it emits a single
 * FAILED and completes.
 */
package app.callbacks

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import io.reactivex.Observable

class PreviewHelper {

    /**
     * Holds no state, so every instance equals every other and all share hash code 0.
     */
    class GoogleRewardItem : AdReward {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoogleRewardItem) return false

            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String = "GoogleRewardItem(rewardedAd=null)"
    }

    data class GoogleInterestialRewardItem(val rewardedAd: RewardedAd?) : AdReward


    fun createAdLoader(): Observable<AdReward> = Observable.create(AdRequestCallback(AdRequest.Builder().build()))

    fun showAd(activity: Activity, item: AdReward?): Observable<AdLoadState> {
        // Null, a GoogleRewardItem, or a wrapper with no ad all give null here, which leads to the
        // FAILED path.
        val rewardedAd = (item as? GoogleInterestialRewardItem)?.rewardedAd
        return when (rewardedAd) {
            null -> Observable.just(AdLoadState.FAILED)
            else -> Observable.create(RewardedAdLoader(rewardedAd, activity))
        }
    }
}
