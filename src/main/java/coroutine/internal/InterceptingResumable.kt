package coroutine.internal

import coroutine.context.Continuation
import coroutine.context.ContinuationInterceptor
import coroutine.context.CoroutineContext

/**
 * Base for continuations that run in the given context and can be wrapped
 * by the context's [ContinuationInterceptor].
 */
abstract class InterceptingResumable(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseResumable(completion) {
    /**
     * Takes the context from the completion; with a null completion, reading context below throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    /**
     * Returns this continuation wrapped by the context's interceptor, cached after the first call.
     */
    fun intercepted(): Continuation<Any?> {
        // Without an interceptor, this continuation itself is cached and returned.
        return intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }
    }

    /**
     * Releases the intercepted continuation, if one was created.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The marker stays cached, so a later intercepted() returns it instead of intercepting
        // again.
        this.intercepted = CompletedContinuation
    }

    /*
     * Cached result of [intercepted].
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null
}
