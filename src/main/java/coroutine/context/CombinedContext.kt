/*
 * Holds a context of two or more elements as a left-leaning chain. Each node keeps one element and
 * the context to its left, and the innermost left is a single Element. Lookup, removal and
 * equality walk this chain from the right.
 */
package coroutine.context

internal class CombinedContext(val left: CoroutineContext, val element: CoroutineContext.Element) :
        CoroutineContext, java.io.Serializable {

    /**
     * Counts the elements. It starts at 2 for this node's element and the leaf, so
     * Combined(Combined(a, b), c) gives 3.
     */
    fun depth(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two contexts are equal when they hold the same number of elements and each of this one's
        // elements is found in the other under its key, regardless of order.
        if (other !is CombinedContext || other.depth() != depth()) return false
        var cur = this
        while (true) {
            if (!other.containsElement(cur.element)) return false
            val nextCur = cur.left
            if (nextCur is CombinedContext) {
                cur = nextCur
            } else {
                return other.containsElement(nextCur as CoroutineContext.Element)
            }
        }
    }
    private fun containsElement(other: CoroutineContext.Element) = this[other.key] == other
    /**
     * The left part is folded first, so elements are visited from left to right in the order they
     * were added.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
            operation(left.fold(initial, operation), element)
    /**
     * Checks elements from the rightmost inward and returns the first whose key matches, or null.
     */
    override fun <CT : CoroutineContext.Element> get(key: CoroutineContext.Key<CT>): CT? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Sums the elements' hashes, so the result does not depend on order, which matches equals.
     */
    override fun hashCode(): Int = element.hashCode() + left.hashCode()

    /**
     * Returns this same instance when nothing is removed, and collapses to the bare element when
     * only it remains.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
    override fun toString(): String =
            "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
