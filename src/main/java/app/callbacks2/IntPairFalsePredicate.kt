/*
 * Shared two-Int predicate that ignores both arguments and always returns false.
 */
package app.callbacks2

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object IntPairFalsePredicate : Lambda<Boolean>(2), Function2<Int, Int, Boolean> {
    override fun invoke(p1: Int, p2: Int): Boolean {
        return false
    }
}
