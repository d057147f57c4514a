/*
 * Writes a picked in/out reveal and easing into a pin whose tag is a PhaseAnimPayload holding a
 * SwipeAnimPhase, replacing the tag with a copy.
 */
package app.timeline.delegate

import app.animation4.InOutReveal
import app.reveal.EasingType
import app.swipe.PhaseAnimPayload
import app.timeline.drawer.FractionItem
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase

internal class SwipeInOutCopier(private val pin: FractionItem): (InOutReveal, EasingType) -> Unit {
    /**
     * Any other tag makes the chain null, leaving the pin untouched.
     */
    override fun invoke(inOutReveal: InOutReveal, interpolation: EasingType) {
        ((pin.tag as? PhaseAnimPayload)?.phase as? SwipeAnimPhase)?.run {
            (pin.tag as? PhaseAnimPayload)?.copy(phase =
                copy(inOut = inOutReveal, interpolation = interpolation))
        }?.let {
            pin.tag = it
        }
    }
}
