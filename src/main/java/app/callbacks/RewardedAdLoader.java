/*
 * Observable source that shows a loaded rewarded ad over an activity and reports GRANTED when the
 * user earns the reward. Full-screen content events go to AdShowListener, which shares the same
 * emitter and reward flag.
 */
package app.callbacks;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RewardedAdLoader implements ObservableOnSubscribe<AdLoadState> {
    public final RewardedAd $rewardedAd;
    public final Activity $activity;

    public RewardedAdLoader(RewardedAd a_2Var, Activity activity) {
        this.$rewardedAd = a_2Var;
        this.$activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<AdLoadState> emitter) {
        RewardedAd rewardedAd = this.$rewardedAd;
        Activity activity = this.$activity;
        Intrinsics.checkNotNullParameter(rewardedAd, "$rewardedAd");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The flag is shared by the reward callback and AdShowListener; it starts false and is set
        // only when the reward arrives.
        Ref.BooleanRef rewardHolder = new Ref.BooleanRef();
        rewardedAd.setFullScreenContentCallback(new AdShowListener(emitter, rewardHolder));
        rewardedAd.show(activity, rewardItem -> {
            // The reward settles the result, so the dismissal that follows is not a cancellation.
            rewardHolder.element = true;
            // Completion follows GRANTED at once, ending the stream from this callback.
            emitter.onNext(AdLoadState.GRANTED);
            emitter.onComplete();
        });
    }
}
