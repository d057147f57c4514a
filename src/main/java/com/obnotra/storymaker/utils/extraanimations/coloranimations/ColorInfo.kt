/*
 * Serializable settings for a color animation: report tag, start and end ARGB colors, loop count
 * and easing.
 */
package com.obnotra.storymaker.utils.extraanimations.coloranimations

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ColorInfo(
    val colorTag: String,
    val colorStart: Int,
    val colorEnd: Int,
    val loops: Float,
    val interpolation: Interpolation
) : java.io.Serializable
