/*
 * Holds serializable timing for a tape animation: optional frame and clipped first-item reveals,
 * required side-item and pre-in, in, out, post-out reveals, plus the inherited phases, delay and
 * binding info.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.reveal.RevealAnimation as TimeRange

@Keep
@Serializable
data class TapeAnimationConfig(
    override val originalStoryId: String,
    val frameReveal: TimeRange?,
    val firstItemInReveal: TimeRange,
    val firstItemInRevealCliped: TimeRange?,
    override val endRevealAnimation: ConfigurableEndReveal,
    override val overallDelay: Long,
    override val phases: List<TapePhase>,
    override val isDefaultTiming: Boolean = true,
    val firstSideItemInReveal: TimeRange,
    val preInReveal: TimeRange,
    val inReveal: TimeRange,
    val outReveal: TimeRange,
    val postOutReveal: TimeRange,
    override val bindInfo: BindingInfo
) : BaseAnimatonConfig()
