/*
 * Represents the context with no elements: get returns null, fold returns the initial value,
 * minusKey and plus leave the other side unchanged, and its hash of 0 fits CombinedContext's sum.
 */
package coroutine.context

internal object EmptyCoroutineContext : CoroutineContext, java.io.Serializable {
    operator override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    operator override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun toString(): String = "EmptyCoroutineContext"
}
