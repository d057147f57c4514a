/*
 * Steps an int from first by step until it equals last, returning last as the final element and
 * then reporting exhaustion.
 */
package app.ranges

class IntProgressionIterator
/**
 * Creates IntProgressionIterator for the given range with non-zero [step].
 */(first: Int, private val last: Int, private val step: Int) : IntIterator() {

    private var hasMore: Boolean

    private var next: Int = 0

    init {
        this.hasMore = if (step > 0) first <= last else first >= last

        // When the progression is empty, next starts at last, so a call to nextInt takes the last
        // branch and throws.
        this.next = if (hasMore) first else last
    }

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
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
