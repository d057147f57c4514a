// Stand-in for Google Mobile Ads' MobileAds (an ad service: not rebuilt here; see README "Stand-ins"): initialisation finds no ad network adapters and says so to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once here; the SDK calls back after starting its adapters.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
        }
    }
}
