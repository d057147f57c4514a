/*
 * Holds an image's zoom amount, move direction and easing, serializable by both
 * kotlinx.serialization and java.io.
 */
package com.obnotra.storymaker.data

import androidx.annotation.Keep
import app.reveal.EasingType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ZoomInfo(
    var zoom: Float = .03f,
    var moveDirection: MoveDirection,
    var interpolation: EasingType
) : java.io.Serializable
