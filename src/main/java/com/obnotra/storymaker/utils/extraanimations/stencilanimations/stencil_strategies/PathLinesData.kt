/*
 * Wraps a list of PointMorph transitions as one path for a stencil.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Java serialization also requires each PointMorph in the list to be serializable.
 */
@Keep
@Serializable
data class PathLinesData(
    val pointsTransition: List<PointMorph>
) : java.io.Serializable
