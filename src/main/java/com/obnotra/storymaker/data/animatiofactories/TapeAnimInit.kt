/*
 * Describes an initial tape phase: its duration, its reveal duration and an optional opening
 * reveal, which may be null.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.animation4.InitialReveal
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TapeAnimInit(
    override val duration: Long,
    override val revealDuration: Long,
    override val reveal: InitialReveal?,
) : TapePhase(), InitPhase
