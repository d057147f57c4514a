/*
 * Consumes loaded purchases by storing them on the premium owner. It then fires the owner's
 * one-shot onPurchasesLoaded callback, if one is set.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkuListLoadListener implements Consumer<List<Purchase>> {

    public final PremiumManager owner;

    public SkuListLoadListener(PremiumManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(List<Purchase> object) {
        PremiumManager owner = this.owner;
        List<Purchase> list = object;
        owner.setPurchases(list);
        Function0<Unit> callback = owner.getOnPurchasesLoaded();
        if (callback != null) {
            callback.invoke();
        }
        // Cleared after invoking, so each registered callback runs at most once; one set again
        // inside invoke is cleared too.
        owner.setOnPurchasesLoaded(null);
    }
}
