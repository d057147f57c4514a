/*
 * Holds one swipe animation setup for a story: the phases to play in order, an overall delay,
 * binding info and reveal and timing options, with defaults for the options.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable

/**
 * A null zoomInterpolation and a false zoomOnlyAfterTransition are the defaults, and the secondary
 * constructor always keeps them.
 */
@Keep
@Serializable
data class SwipeAnimationConfig(
    override val originalStoryId: String,
    override val endRevealAnimation: ConfigurableEndReveal = ConfigurableEndReveal(),
    override val overallDelay: Long,
    override val phases: List<SwipePhase>,
    override val isDefaultTiming: Boolean = true,
    val zoomOnlyAfterTransition: Boolean = false,
    val zoomInterpolation: Interpolation? = null,
    override val bindInfo: BindingInfo
) : BaseAnimatonConfig() {
    /** TimelineSandboxActivity's form: [template] are the phases and [key] the binding. */
    constructor(originalStoryId: String, delay: Long, template: List<SwipePhase>, key: BindingInfo) :
        this(originalStoryId, overallDelay = delay, phases = template, bindInfo = key)
}
