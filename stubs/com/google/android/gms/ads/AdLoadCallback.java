// Stand-in for Google Mobile Ads' AdLoadCallback (an ad service: not rebuilt here; see README "Stand-ins"): told whether an ad loaded.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
