/*
 * Holds the serializable settings for a reveal animation, covering the reveal steps, timing,
 * offsets and easing, and it supplies the story id, end reveal, binding and phases that
 * BaseAnimatonConfig declares.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import app.reveal.RevealAnimation
import kotlinx.serialization.Serializable

/**
 * When decoded, fields with defaults may be missing, but originalStoryId, frameReveal,
 * interpolation, endRevealAnimation, overallDelay, duration and bindInfo must be present, even the
 * nullable ones.
 */
@Keep
@Serializable
data class ScrollAnimationConfig(
    override val originalStoryId: String,

    val frameReveal: RevealAnimation?,
    val firstItemInReveal: RevealAnimation? = null,
    val firstItemInRevealCliped: RevealAnimation? = null,
    override val endRevealAnimation: ConfigurableEndReveal,
    override val isDefaultTiming: Boolean = false,
    val firstSideItemInReveal: RevealAnimation? = null,
    val delayPerPlace: Long = 0,
    val dy: Float? = null,
    val dx: Float? = null,
    val interpolation: Interpolation?,
    val tag: String? = null,
    override val overallDelay: Long,
    val duration: Long,
    override val bindInfo: BindingInfo,
    override val phases: List<AnimPhase> = listOf()
) : BaseAnimatonConfig()
