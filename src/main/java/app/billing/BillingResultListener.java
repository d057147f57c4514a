package app.billing;

import app.logging.Log2;

import java.util.List;

import k9.u_2;

/**
 * Delivers a billing result list to the emitter it was created with.
 */
public final class BillingResultListener {

    public final u_2 emitter;

    public BillingResultListener(u_2 emitter) {
        this.emitter = emitter;
    }

    public final void forwardResult(u2.c_2 result, List list) {
        // The result code is only logged; the list is forwarded whatever the result says.
        Log2.log("onBillingServiceDisconnected " + result + ", " + list);
        ((w9.a_2.a_3) emitter).a(list);
    }
}
