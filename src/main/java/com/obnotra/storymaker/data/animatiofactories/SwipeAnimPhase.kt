/*
 * Holds a later swipe-animation phase as a serializable value: its two timings, a required in-out
 * reveal and an easing that may be null.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.animation4.InOutReveal
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable

/**
 * Unlike SwipeAnimInit, the reveal here can never be null.
 */
@Keep
@Serializable
data class SwipeAnimPhase(
    override val duration: Long,

    override val revealDuration: Long,

    val inOut: InOutReveal,

    val interpolation: Interpolation?,
): SwipePhase()
