/*
 * RxJava mapper that returns the captured subscriptions list followed by the incoming in-app list.
 */
package app.billing;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

public final class SubsMergeWithInApp<T> implements Function<List<T>, List<T>> {

    public final List<T> subs;

    public SubsMergeWithInApp(List<T> subs) {
        this.subs = subs;
    }

    @Override
    public final List<T> apply(List<T> object) {
        List<T> inApp = object;
        // Kotlin's plus builds a new list, so neither input is modified.
        return CollectionsKt.plus(this.subs, inApp);
    }
}
