// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (an ad service: not rebuilt here; see README "Stand-ins"): told whether a rewarded ad loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
