/*
 * Holds one PointMorph with a weight defaulting to 1.0, serializable by kotlinx and Java.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PointMorphSequenceItem(
    val morph: PointMorph,
    val weight: Float = 1.0f
) : java.io.Serializable
