package app.callbacks;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a rewarded ad and reports the outcome through the emitter.
 */
public final class RewardedAdLoader implements k9.p_2 {
    public final m6.a_2 $rewardedAd;
    public final Activity $activity;

    public RewardedAdLoader(m6.a_2 a_2Var, Activity activity) {
        this.$rewardedAd = a_2Var;
        this.$activity = activity;
    }

    @Override
    public final void a(k9.o emitter) {
        m6.a_2 rewardedAd = this.$rewardedAd;
        Activity activity = this.$activity;
        Intrinsics.checkNotNullParameter(rewardedAd, "$rewardedAd");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // A single holder is shared by both listeners so a reward seen in one is visible in the
        // other.
        ra.q_2 rewardHolder = new ra.q_2();
        // Registers the show listener before showing, so no callback is missed.
        rewardedAd.a(new AdShowListener(emitter, rewardHolder));
        rewardedAd.b(activity, new LayeredImageMapper(rewardHolder, emitter));
    }
}
