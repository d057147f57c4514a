/*
 * Another list callback with an empty body; the list is ignored.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

object ListCheckAltAction : Lambda<Unit>(1), (List<Any>) -> Unit {
    override fun invoke(x0: List<Any>) {
    }
}
