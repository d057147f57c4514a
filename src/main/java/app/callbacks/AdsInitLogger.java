package app.callbacks;

import app.logging.Log2;
import com.obnotra.storymaker.App;

/**
 * Shared listener that only logs the ads initialization status it receives.
 */
public final class AdsInitLogger implements c6.c_2 {
    public static final AdsInitLogger instance = new AdsInitLogger();

    @Override
    public final void a(c6.b_2 b_2Var) {
        StringBuilder sb = new StringBuilder("Google ads init: ");
        App app = App.instance;
        sb.append(b_2Var);
        Log2.log(sb.toString());
    }
}
