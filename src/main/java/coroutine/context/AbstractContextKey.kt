/*
 * Generic context key for element type TImpl, a subtype of TElement.
 */
package coroutine.context

internal abstract class AbstractContextKey<TElement : CoroutineContext.Element, TImpl : TElement> : CoroutineContext.Key<TImpl>
