package app.billing;

import java.util.List;

/**
 * Stores the loaded purchase list on the owner, then runs the one-shot callback that waits for it.
 */
public final class SkuListLoadListener implements n9.d_2 {

    public final PremiumManager owner;

    public SkuListLoadListener(PremiumManager owner) {
        this.owner = owner;
    }

    @Override
    public final void c(Object object) {
        PremiumManager owner = this.owner;
        List list = (List) object;
        owner.purchases = list;
        qa.a_2<ga.j_2> callback = owner.onPurchasesLoaded;
        if (callback != null) {
            callback.invoke();
        }
        // Cleared after it runs, so each registered callback runs at most once.
        owner.onPurchasesLoaded = null;
    }
}
