/*
 * Click listener with two actions chosen by kind. Kind 0 calls setupListeners on a
 * SettingsActivityBase. Other kinds start the ad flow on a MainActivity and report its outcome
 * with a toast.
 */
package app.callbacks;

import android.view.View;

import com.obnotra.storymaker.MainActivity;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.internal.functions.Functions;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public MenuClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    SettingsActivityBase settings = (SettingsActivityBase) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                    settings.setupListeners();
                    return;
                }
            default:
                {
                    MainActivity activity = (MainActivity) this.owner;
                    int index = MainActivity.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // RewardCallback turns each reward from the ad loader into the showAd
                    // observable. Each resulting state shows the success toast, an error shows the
                    // "ERROR ADS" toast, and completion and subscription are ignored.
                    activity.getHelper().createAdLoader().flatMap(new RewardCallback(activity))
                            .subscribe(new MainAdsCallback(activity), new AdRowsCallback(activity, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    return;
                }
        }
    }
}
