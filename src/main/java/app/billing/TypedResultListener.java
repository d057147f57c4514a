package app.billing;

import k9.u_2;
import k9.w;

/**
 * Subscribe callback that queues a purchases query of one product type on the owner; the query
 * receives the emitter so it can deliver the result.
 */
public final class TypedResultListener implements w {

    public final String type;
    public final BillingManager owner;

    public TypedResultListener(BillingManager owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void a(u_2 emitter) {
        BillingManager owner = this.owner;
        String type = this.type;
        owner.enqueue(new PurchasesQuery(type, emitter));
    }
}
