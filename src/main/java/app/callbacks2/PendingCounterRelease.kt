package app.callbacks2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Lambda

/**
 * Releases a pending task and lowers the shared counter by one for it.
 */
class PendingCounterRelease2(
    private val observable: PendingTask,
    private val counter: IntRef
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        (observable as TaskHandle).a()
        // Runs after the task call, so the count drops only if that call returns without throwing.
        counter.element = counter.element - 1
    }
}
