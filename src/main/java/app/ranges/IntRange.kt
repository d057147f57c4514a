package app.ranges

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // All empty ranges count as equal whatever their bounds, so 1..0 equals 5..2.
            return isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive
        }
        return false
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 so that equal empty ranges also share a hash.
        return if (isEmpty()) -1 else (31 * start + endInclusive)
    }

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * An empty range of values of type Int.
         */
        @JvmField
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
