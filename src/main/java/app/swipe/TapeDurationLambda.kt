/*
 * Reads the duration of a TapePhase argument; a null argument or any other type fails the cast.
 */
package app.swipe

import com.obnotra.storymaker.data.animatiofactories.TapePhase
import kotlin.jvm.internal.Lambda

object TapeDurationLambda : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(
        p1: Any?
    ): Any = (p1 as TapePhase).duration

}
