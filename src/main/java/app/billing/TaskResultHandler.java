package app.billing;

import d8.l0_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Has two uses: as a consumer the target is the premium owner, and as a task continuation the
 * target is a completion source.
 */
public final class TaskResultHandler implements n9.d_2, p7.a_2 {

    public final Object target;

    public TaskResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public void c(Object object) {
        // Replaces the owner's list with the result.
        PremiumManager owner = (PremiumManager) this.target;
        List purchases = (List) object;
        owner.purchases = purchases;
    }

    @Override
    public Object i(p7.g task) {
        p7.h_2 source = (p7.h_2) this.target;
        ExecutorService executor = l0_2.a;
        // Forward the task's result or failure to the completion source
        if (task.n()) {
            source.b(task.k());
        } else {
            // A task that did not succeed must have an exception; if it has none, this fails
            // instead of passing null on.
            Exception exception = task.j();
            Objects.requireNonNull(exception);
            source.a(exception);
        }
        return null;
    }
}
