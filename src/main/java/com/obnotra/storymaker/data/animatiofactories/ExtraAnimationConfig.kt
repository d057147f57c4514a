/*
 * Bundles a tag, binding info, a set of AnimationFeature values and one ExtraParameter into a
 * record serializable by kotlinx and java.io.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.ElementMode as AnimationFeature
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ExtraAnimationConfig(
    val tag: String,
    val bindingInfo: BindingInfo,
    val animationFeatures: Set<AnimationFeature>,
    val parameter: ExtraParameter
) : java.io.Serializable {
    companion object
}
