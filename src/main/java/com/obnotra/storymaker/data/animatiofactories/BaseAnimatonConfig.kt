/*
 * Sealed root for animation configs: every subclass must supply the binding, phases, overall
 * delay, end reveal and default-timing flag.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class BaseAnimatonConfig : java.io.Serializable {
    /**
     * Nullable, so a config can exist without a linked story id.
     */
    abstract val originalStoryId: String?
    abstract val bindInfo: BindingInfo
    abstract val phases: List<AnimPhase>
    abstract val overallDelay: Long
    abstract val endRevealAnimation: ConfigurableEndReveal
    abstract val isDefaultTiming: Boolean
}
