package app.callbacks

import android.app.Activity

class PreviewHelper {

    class GoogleRewardItem : AdReward {

        /**
         * All GoogleRewardItem instances compare equal, and hashCode returns a constant 0 to
         * match.
         */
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

    data class GoogleInterestialRewardItem(val rewardedAd: m6.a_2?) : AdReward


    fun createAdLoader(): k9.n_2<AdReward> = v9.d_2(AdRequestCallback(y5.f_2(y5.f_2.a_2())))

    /**
     * A null item, any other AdReward type, or a null rewardedAd yields FAILED without showing
     * anything.
     */
    fun showAd(activity: Activity, item: AdReward?): k9.n_2<AdLoadState> {
        val rewardedAd = (item as? GoogleInterestialRewardItem)?.rewardedAd
        return when (rewardedAd) {
            null -> v9.m(AdLoadState.FAILED)
            else -> v9.d_2(RewardedAdLoader(rewardedAd, activity))
        }
    }
}
