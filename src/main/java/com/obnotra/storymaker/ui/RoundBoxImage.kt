/*
 * Serializable image variant with four per-corner radii, each zero by default for square corners.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoundBoxImage(
    val bottomleftRadius: Float = 0f,
    val topleftRadius: Float = 0f,
    val bottomrightRadius: Float = 0f,
    val toprightRadius: Float = 0f
) : Image()
