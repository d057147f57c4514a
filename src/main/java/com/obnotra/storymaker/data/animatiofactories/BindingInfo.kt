/*
 * Sealed type naming how an animation config binds to a view, here by a view tag string.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class BindingInfo : java.io.Serializable {
    @Keep
    @Serializable
    data class Tag(val viewTag: String) : BindingInfo()
}
