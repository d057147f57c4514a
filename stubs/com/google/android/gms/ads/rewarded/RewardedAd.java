// Stand-in for Google Mobile Ads' RewardedAd (an ad service: not rebuilt here; see README "Stand-ins"): there is no ad service, so every load ends, on the main thread, in onAdFailedToLoad with
// ERROR_CODE_NO_FILL (no ad available) and no ad is ever loaded or shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // The SDK also rejects a null context, ad unit id or callback here; this stub checks only
        // the request.
        if (adRequest == null) throw new NullPointerException("AdRequest cannot be null.");
        LoadAdError noAd = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                "No ad available: this build has no ad service (ad unit " + adUnitId + ")", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noAd));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
