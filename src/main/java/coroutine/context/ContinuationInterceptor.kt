/*
 * Declares a context element, stored under its companion key, that wraps continuations and is told
 * when a wrapped one is released.
 */
package coroutine.context

internal interface ContinuationInterceptor : CoroutineContext.Element {
  companion object ContinuationInterceptorKey : CoroutineContext.Key<ContinuationInterceptor> {
    internal const val defaultKind = 0
  }
  fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

  fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
