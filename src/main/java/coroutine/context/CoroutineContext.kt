/*
 * Defines a keyed, immutable set of elements in which each element is itself a one-element
 * context. Contexts are read by key, folded over, trimmed with minusKey and joined with plus,
 * which builds CombinedContext chains.
 */
package coroutine.context

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    /**
     * Elements of the added context replace same-key elements already present, and any
     * ContinuationInterceptor is moved to the right end, where get finds it first: [A, I] + B
     * gives [A, B, I].
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    if (removed === EmptyCoroutineContext) element else {
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }

    public fun minusKey(key: Key<*>): CoroutineContext
    public interface Element  : CoroutineContext{
        /**
         * A single element answers get only for its own key and removes itself only for that key.
         */
        override operator fun <E : Element> get(key: Key<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null

        public override fun minusKey(key: Key<*>): CoroutineContext =
                if (this.key == key) EmptyCoroutineContext else this
        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
                operation(initial, this)

        public val key: Key<*>
    }
    public interface Key<E : Element>
}
