/*
 * Holds one Long time value as a serializable kind of ExtraParameter.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ExtTime(
    val time: Long,
): ExtraParameter() {
    companion object
}
