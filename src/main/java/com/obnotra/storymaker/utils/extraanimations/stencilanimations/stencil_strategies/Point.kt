/*
 * Immutable 2D float coordinate that can be saved with either kotlinx.serialization or Java
 * serialization; its empty companion allows extension functions on the type.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class Point(
    val x: Float,
    val y: Float
) : JavaSerializable {

    companion object
}
