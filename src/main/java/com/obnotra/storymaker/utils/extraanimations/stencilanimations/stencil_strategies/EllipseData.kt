/*
 * Holds the two morphing corner points that bound an ellipse, serializable by both
 * kotlinx.serialization and Java serialization.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class EllipseData(
    val topLeft: PointMorph,
    val bottomRight: PointMorph,
) : JavaSerializable
