/*
 * Bundles an EndHideReveal with a delay and duration, both zero by default; the default reveal is
 * the ALPHA transition's animation copied with its duration set to zero.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.TransitionKind
import app.animation4.EndHideReveal
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
@Keep
data class ConfigurableEndReveal(
    val endReveal: EndHideReveal = EndHideReveal(TransitionKind.ALPHA.animation.copy(animationDuration = 0L)),
    val duration: Long = 0L,
    val delay: Long = 0L,
) : JavaSerializable {
    companion object
}
