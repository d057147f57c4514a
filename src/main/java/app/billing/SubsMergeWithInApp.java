package app.billing;

import java.util.List;

/**
 * Combines the stored subscription list with the list it receives, with subscriptions passed
 * first.
 */
public final class SubsMergeWithInApp implements n9.f_2 {

    public final List subs;

    public SubsMergeWithInApp(List subs) {
        this.subs = subs;
    }

    @Override
    public final Object a(Object object) {
        List inApp = (List) object;
        return ha.j_2.u0(this.subs, inApp);
    }
}
