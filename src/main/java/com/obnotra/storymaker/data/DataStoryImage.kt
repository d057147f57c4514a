/*
 * Describes a story image by its URI, zoom, optional offsets, easing type and matrix values.
 */
package com.obnotra.storymaker.data

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * Every field is mutable, and matrix has no default, so each caller must pass it, even as null.
 */
@Keep
@KSerializable
data class DataStoryImage(
    var uri: String,
    var zoom: Float = 0.03f,
    var dx: Float? = null,
    var dy: Float? = null,
    var interpolator: Interpolation? = null,
    var matrix: List<Float>?
) : Serializable
