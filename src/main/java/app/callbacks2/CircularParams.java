/*
 * Loads a finished Lottie composition into a captured LottieAnimationView, sets how often it
 * repeats, and optionally starts playback.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class CircularParams implements LottieListener {
    public final LottieAnimationView composition;

    public final boolean loop;

    public final boolean autoPlay;

    @Override
    public final void onResult(Object obj) {
        LottieAnimationView circularProgressIndicator = this.composition;
        boolean z = this.loop;
        boolean z2 = this.autoPlay;
        LottieComposition composition = (LottieComposition) obj;
        Intrinsics.checkNotNullParameter(circularProgressIndicator, "$this_apply");
        circularProgressIndicator.setComposition(composition);
        // -1 is Lottie's infinite repeat. When loop is false, a count of 1 asks for a single
        // repeat after the first run.
        circularProgressIndicator.setRepeatCount(z ? -1 : 1);
        // Without autoPlay the composition is only set, and playback waits for a later call.
        if (z2) {
            circularProgressIndicator.playAnimation();
        }
    }

    public CircularParams(LottieAnimationView composition, boolean loop, boolean autoPlay) {
        this.composition = composition;
        this.loop = loop;
        this.autoPlay = autoPlay;
    }
}
