/*
 * Shared Int predicate that ignores its argument and always answers false.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

object AlwaysFalseIntPredicate : Lambda<Boolean>(1), (Int) -> Boolean {
    override fun invoke(x0: Int): Boolean {
        return false
    }
}
