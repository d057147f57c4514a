/*
 * Shared Boolean callback that accepts a value and does nothing with it.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

object BooleanNoOpConsumer : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(x0: Boolean) {
    }
}
