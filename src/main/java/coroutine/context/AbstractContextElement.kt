/*
 * Base element that takes its context key through the constructor.
 */
package coroutine.context

internal abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
