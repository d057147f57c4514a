/*
 * Yields each long from first through last by step, with last as the final value; hasMore ends the
 * iteration because next stops advancing once it equals last.
 */
package app.ranges

class LongProgressionIterator
/**
 * Creates LongProgressionIterator for the given range with non-zero [step].
 */(first: Long, private val last: Long, private val step: Long) : LongIterator() {

    private var hasMore: Boolean = if (step > 0) first <= last else first >= last

    private var next: Long = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextLong(): Long {
        val value = next
        if (value == last) {
            if (!hasMore) {
                throw kotlin.NoSuchElementException()
            }
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
