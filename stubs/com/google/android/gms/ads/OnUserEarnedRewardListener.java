// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (an ad service: not rebuilt here; see README "Stand-ins"): told when the user has earned a rewarded ad's reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
