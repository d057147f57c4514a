// Stand-in for Google Mobile Ads' AdRequest (an ad service: not rebuilt here; see README "Stand-ins"): a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /**
     * The SDK's Builder also takes keywords and a content URL; this one only builds.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
