/*
 * Animation timing as an extra parameter: a delay and a duration, plus an optional easing that
 * defaults to null.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ExtAnimation(
    val delay: Long,
    val duration: Long,
    val interpolation: Interpolation? = null,
) : ExtraParameter()
