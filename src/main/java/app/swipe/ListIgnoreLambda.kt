/*
 * Accepts a list of any element type, does nothing with it, and returns Unit.
 */
package app.swipe

import kotlin.jvm.internal.Lambda

object ListIgnoreLambda : Lambda<Unit>(1), Function1<List<*>, Unit> {
    override fun invoke(
        p1: List<*>
    ) = Unit

}
