package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A missing field decodes to the DEC default when deserialized.
 */
@Serializable
@Keep
data class RevealAnimationParams(
    val defaultMovementInterpolator: Interpolation = Interpolation.DEC
) : java.io.Serializable
