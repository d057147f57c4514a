/*
 * Pairs an image position with its entry and exit animations, serializable by both kotlinx and
 * Java.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ConfigurableLayerTransition(
    val imagePos: Int,
    val inAnim: ConfigurableAnim,
    val outAnim: ConfigurableAnim
) : java.io.Serializable
