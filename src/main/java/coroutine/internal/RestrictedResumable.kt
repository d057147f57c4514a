package coroutine.internal

import coroutine.context.Continuation
import coroutine.context.CoroutineContext
import coroutine.context.EmptyCoroutineContext

/**
 * Base class for continuations with restricted suspension; they only run
 * in the [EmptyCoroutineContext].
 */
abstract class RestrictedResumable(hidden: Continuation<Any?>?) : BaseResumable(hidden) {
    init {
        // A null completion passes; any other completion must use the EmptyCoroutineContext
        // instance itself, compared by identity.
        require(hidden == null || hidden.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    /**
     * Returns the context of this coroutine, always [EmptyCoroutineContext].
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
