/*
 * Holds a LayeredImageAnim with a delay and duration, both zero by default, storable through
 * kotlinx and Java serialization.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
@Keep
data class ConfigurableAnim(
    val animBatch: LayeredImageAnim,
    val delay: Long = 0,
    val duration: Long = 0
) : JavaSerializable {

    companion object
}
