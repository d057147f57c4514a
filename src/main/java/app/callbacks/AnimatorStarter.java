/*
 * Runnable that runs one deferred action chosen by kind: kind 0 starts the Animator held in
 * target, and any other kind invokes target as a Function0, doing nothing when it is null.
 */
package app.callbacks;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorStarter implements Runnable {

    public final int kind;
    public final Object target;

    public AnimatorStarter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Animator animator = (Animator) target;
                // A null animator throws here, so kind 0 needs a non-null target, while other
                // kinds tolerate null.
                Intrinsics.checkNotNullParameter(animator, "$this_apply");
                animator.start();
                break;
            }
            default: {
                Function0 function0 = (Function0) target;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            }
        }
    }
}
