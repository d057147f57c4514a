// Stand-in for Google Mobile Ads' RewardItem (an ad service: not rebuilt here; see README "Stand-ins"): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
