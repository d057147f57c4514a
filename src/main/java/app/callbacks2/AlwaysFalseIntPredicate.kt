package app.callbacks2

import kotlin.jvm.internal.Lambda

/**
 * Predicate that rejects every integer it is given.
 */
object AlwaysFalseIntPredicate : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(x0: Int): Boolean {
        return false
    }
}
