/*
 * Bundles an optional reveal animation, a clipped variant and an easing type, serializable through
 * kotlinx.serialization and Java serialization; every field defaults to null.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.reveal.EasingType
import app.reveal.RevealAnimation

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
@Serializable
data class LayeredImageAnim(
    val anim: RevealAnimation? = null,
    val animCliped: RevealAnimation? = null,
    val interpolation: EasingType? = null,
) : java.io.Serializable
