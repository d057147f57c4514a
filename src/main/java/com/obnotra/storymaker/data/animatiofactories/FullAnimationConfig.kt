/*
 * Groups a list of base animation configs with a list of extra configs into one value serializable
 * by kotlinx and java.io.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FullAnimationConfig(
    val configs: List<BaseAnimatonConfig>,
    val extras: List<ExtraAnimationConfig>
) : java.io.Serializable {
    companion object
}
