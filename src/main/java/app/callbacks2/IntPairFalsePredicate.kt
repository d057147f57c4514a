package app.callbacks2

import app.functional.AnimationFactoryFn
import app.reflect.Lambda

/**
 * Two-integer predicate that is always false.
 */
object IntPairFalsePredicate : Lambda(2), AnimationFactoryFn<Int, Int, Boolean> {
    override fun invoke(p1: Int, p2: Int): Boolean {
        return false
    }
}
