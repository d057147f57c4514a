package app.callbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.obnotra.storymaker.App;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * An ad request source: loads one rewarded ad and passes what came of it to the emitter.
 */
public final class AdRequestCallback implements ObservableOnSubscribe<AdReward> {
    public final Object callback;

    public AdRequestCallback(Object obj) {
        this.callback = obj;
    }

    @Override
    public void subscribe(ObservableEmitter<AdReward> o) {
        AdRequest adRequest = (AdRequest) callback;
        App app = App.getInstance();
        AdLoadListener adLoadListener = new AdLoadListener(o);
        RewardedAd.load(app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, adLoadListener);
    }
}
