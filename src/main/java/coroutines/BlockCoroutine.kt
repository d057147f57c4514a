@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs [block] on [receiver] on the first resume; the second resume hands back the value it was given.
@Suppress("EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
class BlockCoroutine(
    val continuation: Continuation<Any?>,
    val block: Function2<*, *, *>,
    val receiver: Any?
) : RestrictedContinuationImpl(continuation) {
    /**
     * 0 = not started, 1 = block running, 2 = completed.
     */
    var label = 0

    /**
     * The first call rethrows any failure it was given, then starts the block with this object as
     * its continuation. The second call returns the block's result, and any later call throws.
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
