/*
 * Picks the target's type from the action code: codes 0 and 1 treat it as a no-argument Kotlin
 * function and invoke it, and any other code casts it to v8.d_2 and calls b(false) on it.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions, chosen by {@code action}.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    Function0 onMeasured = (Function0) this.target;
                    onMeasured.invoke();
                    return;
                }
            case 1:
                {
                    Function0 callback = (Function0) this.target;
                    // Only action 1 allows a null target, which it skips; action 0 invokes without
                    // a check, so it needs a non-null function.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            default:
                {
                    v8.d_2 installations = (v8.d_2) this.target;
                    installations.b(false);
                    return;
                }
        }
    }
}
