package app.callbacks;

import com.obnotra.storymaker.MainActivity;

public final class RewardCallback implements n9.f_2 {

    public final MainActivity owner;

    @Override
    public final Object a(Object value) {
        MainActivity activity = this.owner;
        ProgressListener reward = (ProgressListener) value;
        int index = MainActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reward, "reward");
        return activity.helper.showReward(activity, reward);
    }

    public RewardCallback(MainActivity owner) {
        this.owner = owner;
    }
}
