/*
 * Returns the duration of its argument, which must be a TapePhase; null or any other type makes
 * the cast throw.
 */
package app.swipe

import com.obnotra.storymaker.data.animatiofactories.TapePhase
import kotlin.jvm.internal.Lambda

object AnimDurationLambda : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(
        p1: Any?
    ): Any = (p1 as TapePhase).duration

}
