package app.ranges

/**
 * A range of values of type `Long`.
 */
class LongRange(
        start: Long,
        endInclusive: Long
) : LongProgression(start, endInclusive, 1) {

    /**
     * Any two empty ranges are equal, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1
            else (31 * ((start xor (start ushr 32)).toInt()) + (endInclusive xor (endInclusive ushr 32)).toInt())

    fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * An empty range of values of type Long.
         */
        val EMPTY: LongRange = LongRange(1, 0)
    }
}
