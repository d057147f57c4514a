// Stand-in for Google Mobile Ads' FullScreenContentCallback (an ad service: not rebuilt here; see README "Stand-ins"): what a shown ad reports; every callback does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
