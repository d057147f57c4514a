/*
 * Holds reveal-animation settings, defaulting movement easing to EasingType.DEC when serialized
 * data omits it.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import app.reveal.EasingType
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RevealAnimationParams(
    val defaultMovementInterpolator: EasingType = EasingType.DEC
) : java.io.Serializable
