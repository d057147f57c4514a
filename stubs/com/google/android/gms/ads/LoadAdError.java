// Stand-in for Google Mobile Ads' LoadAdError (an ad service: not rebuilt here; see README "Stand-ins"): why an ad did not load.
package com.google.android.gms.ads;

/**
 * The SDK's LoadAdError also carries a ResponseInfo.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
