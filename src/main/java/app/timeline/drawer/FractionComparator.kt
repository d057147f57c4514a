/*
 * Sorts fraction items in ascending order of their float value.
 */
package app.timeline.drawer

class FractionComparator<T : FractionItem> : Comparator<T> {
    override fun compare(fraction1: T, fraction2: T): Int {
        return compareValues(fraction1.value, fraction2.value)
    }
}
