/*
 * Holds the opening phase of a swipe animation as a serializable value that counts as both a
 * SwipePhase and an InitPhase.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.animation4.InitialReveal
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SwipeAnimInit(
   override val duration: Long,

   override val revealDuration: Long,

   override val reveal: InitialReveal?,
): SwipePhase(), InitPhase
