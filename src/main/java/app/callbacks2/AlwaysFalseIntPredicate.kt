package app.callbacks2

import app.functional.Consumer
import app.reflect.Lambda

/**
 * Predicate that rejects every integer it is given.
 */
object AlwaysFalseIntPredicate : Lambda(1), Consumer<Int> {
    override fun invoke(x0: Int): Boolean {
        return false
    }
}
