package app.sort

import app.animation2.AnimationHelper
import java.util.Comparator

// Compares by each selector in turn; the first non-zero result wins
class MultiKeyComparator<T>(vararg val selectors: (T) -> Comparable<*>?) : Comparator<T> {

    /**
     * Example: with keys (age, name), equal ages fall through to names; once a key differs, later
     * selectors still run but are ignored.
     */
    override fun compare(o1: T, o2: T) = selectors
            .fold(0) { acc, keyFn ->
                if (acc == 0) {
                    AnimationHelper.compareNullable(keyFn(o1), keyFn(o2))
                } else acc
            }
}
