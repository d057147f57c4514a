/*
 * Keeps a captured subs list, and in a returns ha.j_2.u0 applied to it and the incoming list.
 */
package app.billing;

import java.util.List;

public final class SubsMergeWithInApps implements n9.f_2 {

    public final List subs;

    public SubsMergeWithInApps(List subs) {
        this.subs = subs;
    }

    @Override
    public final Object a(Object object) {
        List inApps = (List) object;
        return ha.j_2.u0(this.subs, inApps);
    }
}
