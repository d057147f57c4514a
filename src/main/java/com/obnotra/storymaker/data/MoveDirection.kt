/*
 * Holds a two-axis offset whose axes both default to zero, so MoveDirection() means no movement.
 */
package com.obnotra.storymaker.data

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@Keep
@KSerializable
data class MoveDirection(
    val dx: Float = 0f,
    val dy: Float = 0f
): Serializable
