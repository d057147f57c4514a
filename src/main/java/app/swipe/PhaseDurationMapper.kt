/*
 * Returns a tape phase's duration when called as a function.
 */
package app.swipe

import com.obnotra.storymaker.data.animatiofactories.TapePhase

object PhaseDurationMapper : (TapePhase) -> Any {
    override fun invoke(p1: TapePhase) =
        p1.duration
}
