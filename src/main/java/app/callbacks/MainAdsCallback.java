/*
 * Success consumer for the ad flow that MenuClickListener starts. Each AdLoadState it receives
 * shows an "Ads shown" toast on the MainActivity owner with the long duration.
 */
package app.callbacks;

import android.widget.Toast;

import com.obnotra.storymaker.MainActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MainAdsCallback implements Consumer<AdLoadState> {

    public final Object owner;

    public MainAdsCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(AdLoadState result) {
        MainActivity activity = (MainActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity, "Ads shown", 1).show();
    }
}
