/*
 * Logs the status reported when Google Mobile Ads initialization finishes, through one shared
 * listener instance that holds no state.
 */
package app.callbacks;

import app.logging.Log2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitLogger implements OnInitializationCompleteListener {
    public static final AdsInitLogger instance = new AdsInitLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus b_2Var) {
        StringBuilder sb = new StringBuilder("Google ads init: ");
        // The logged text is whatever the status object's toString returns.
        sb.append(b_2Var);
        Log2.log(sb.toString());
    }
}
