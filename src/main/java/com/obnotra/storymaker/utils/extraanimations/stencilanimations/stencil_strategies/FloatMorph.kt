/*
 * Pairs start and end float values with an easing type, imported under the Interpolation alias.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable

/**
 * Serializable through both kotlinx.serialization and Java serialization.
 */
@Keep
@Serializable
data class FloatMorph(
    val start: Float,
    val end: Float,
    val interpolation: Interpolation
) : java.io.Serializable
