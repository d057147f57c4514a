/*
 * flatMap step in the Rx ad flow. For each AdReward from the ad loader, it returns the observable
 * from the helper's showAd for the MainActivity owner, so the ad is shown only after the loader
 * emits.
 */
package app.callbacks;

import com.obnotra.storymaker.MainActivity;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RewardCallback implements Function<AdReward, ObservableSource<AdLoadState>> {

    public final MainActivity owner;

    @Override
    public final ObservableSource<AdLoadState> apply(AdReward value) {
        MainActivity activity = this.owner;
        AdReward reward = value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(reward, "reward");
        return activity.getHelper().showAd(activity, reward);
    }

    public RewardCallback(MainActivity owner) {
        this.owner = owner;
    }
}
