/*
 * Checks a long progression's step and moves the requested end to the value that stepping from
 * start actually lands on, because LongProgressionIterator stops only on an exact match with that
 * end.
 */
package app.ranges

import app.animation2.ArrayUtils

open class LongProgression(
        start: Long,
        endInclusive: Long,
        val step: Long
) : Iterable<Long> {
    val start: Long
    // last element actually reached by stepping from start
    val endInclusive: Long

    init {
        if (step == 0L) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        // This value is refused because the descending branch negates step, and negating
        // Long.MIN_VALUE overflows.
        if (step == Long.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
        }
        this.start = start
        this.endInclusive = if (step > 0) {
            if (start < endInclusive) {
                // If floorModLong returns a non-negative remainder, then start 1, end 9 and step 3
                // give 9 - floorMod(0 - 1, 3) = 9 - 2 = 7.
                endInclusive - ArrayUtils.floorModLong(ArrayUtils.floorModLong(endInclusive, step) - ArrayUtils.floorModLong(start, step), step)
            } else {
                endInclusive
            }
        } else {
            if (step >= 0L) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > endInclusive) {
                endInclusive + ArrayUtils.floorModLong(ArrayUtils.floorModLong(start, -step) - ArrayUtils.floorModLong(endInclusive, -step), -step)
            } else {
                endInclusive
            }
        }
    }

    override fun iterator(): LongIterator =
            LongProgressionIterator(start, endInclusive, step)
}
