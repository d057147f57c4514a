package app.callbacks2

import app.functional.Function0
import app.reflect.Counter
import app.reflect.Lambda

/**
 * Releases a pending task and lowers the shared counter by one for it.
 */
class PendingCounterRelease2(
    private val observable: PendingTask,
    private val counter: Counter
) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        (observable as TaskHandle).a()
        // Runs after the task call, so the count drops only if that call returns without throwing.
        counter.value = counter.value - 1
    }
}
