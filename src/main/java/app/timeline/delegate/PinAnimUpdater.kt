/*
 * Writes a picked RevealAnimation into a pin's EndAnimPayload as its frameReveal by replacing the
 * tag; other tags stay unchanged.
 */
package app.timeline.delegate

import app.reveal.RevealAnimation
import app.swipe.EndAnimPayload
import app.timeline.drawer.FractionItem

internal class PinAnimUpdater(private val pin: FractionItem): (RevealAnimation) -> Unit {
    override fun invoke(resultAnim: RevealAnimation) {
        (pin.tag as? EndAnimPayload)?.let {
            pin.tag = EndAnimPayload(it.endReveal.copy(frameReveal = resultAnim))
        }
    }
}
