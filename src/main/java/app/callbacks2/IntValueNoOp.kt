/*
 * Int callback that discards its argument; invoking it has no effect.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

object IntValueNoOp : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(x0: Int) {
    }
}
