/*
 * A continuation that starts a suspend block with a receiver and keeps the given context for the
 * block's own suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as BlockCoroutine, but runs within the given coroutine context.
@Suppress("EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
class BlockWithContextCoroutine(
    val continuation: Continuation<Any?>,
    val callContext: CoroutineContext,
    val block: Function2<*, *, *>,
    val receiver: Any?
) : ContinuationImpl(continuation, callContext) {
    /**
     * 0 before the start, 1 while the block runs or is suspended, 2 once it is done; any later
     * resume throws.
     */
    var label = 0

    /**
     * A failed first result is rethrown before the block starts. The block's return value,
     * including the suspension marker, goes straight back to the caller.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        return (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
    }
}
