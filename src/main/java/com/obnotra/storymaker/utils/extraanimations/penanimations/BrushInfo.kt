/*
 * Describes one brush: its image, horizontal and vertical sizes, and aspect-ratio mode.
 */
package com.obnotra.storymaker.utils.extraanimations.penanimations

import androidx.annotation.Keep
import com.obnotra.storymaker.ui.Image
import com.obnotra.storymaker.utils.LinearValue
import brush.AspectRatioMode as RatioStrategy
import kotlinx.serialization.Serializable

/**
 * It supports both kotlinx and Java serialization.
 */
@Serializable
@Keep
data class BrushInfo(
    val brushImage: Image,
    val sizeX: LinearValue,
    val sizeY: LinearValue,
    val ratioStrategy: RatioStrategy
) : java.io.Serializable
