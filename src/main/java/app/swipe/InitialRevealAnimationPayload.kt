/*
 * Pairs an integer type with a mutable, nullable InitialReveal, and exposes that reveal through
 * PickableReveal.
 */
package app.swipe

import app.animation4.InitialReveal
import com.obnotra.storymaker.data.animatiofactories.PickableReveal

data class InitialRevealAnimationPayload(
    val type: Int,
    override var reveal: InitialReveal?,
) : PickableReveal
