/*
 * Holds the serializable settings of an overlay animation: an optional initial reveal, a list of
 * cycled reveals, a configurable end reveal and timing values, along with the members it overrides
 * from BaseAnimatonConfig.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.animation4.ComplexReveal
import app.animation4.InitialReveal
import kotlinx.serialization.Serializable

/**
 * Only the timing values, flags and phases have defaults, so callers must supply the story id,
 * reveals, cycled list and binding.
 */
@Keep
@Serializable
data class OverlayAnimationConfig(
    override val originalStoryId: String,
    override val overallDelay: Long = 0L,
    val initialReveal: InitialReveal?,
    override val endRevealAnimation: ConfigurableEndReveal,
    override val isDefaultTiming: Boolean = false,
    val cycledAnims: List<ComplexReveal>,
    val hideMainLayer: Boolean = false,
    val revealDuration: Long = 0L,
    val baseDelay: Long = 0L,
    val baseAnimationEnd: Long = 1L,
    val overallAnimationDuration: Long = 1L,
    override val bindInfo: BindingInfo,
    override val phases: List<AnimPhase> = emptyList()
) : BaseAnimatonConfig()
