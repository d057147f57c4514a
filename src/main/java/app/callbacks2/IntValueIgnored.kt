/*
 * Shared Int callback that accepts a value and does nothing.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

object IntValueIgnored : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(x0: Int) {
    }
}
