/*
 * On a successful restore, replaces the premium owner's purchases with the list received.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Stores the purchases a restore found on the premium owner.
 */
public final class TaskResultHandler implements Consumer<List<Purchase>> {

    /**
     * Typed as Object but must be a PremiumManager, or accept throws ClassCastException; unlike
     * SkuListLoadListener, no loaded callback fires.
     */
    public final Object target;

    public TaskResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public void accept(List<Purchase> object) {
        PremiumManager owner = (PremiumManager) this.target;
        List<Purchase> purchases = object;
        owner.setPurchases(purchases);
    }
}
