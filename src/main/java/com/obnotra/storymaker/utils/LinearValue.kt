/*
 * Holds a length as either a relative percent or an absolute dp value, serializable by kotlinx and
 * Java.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed class LinearValue : java.io.Serializable {
    @Serializable
    @Keep
    data class Relative(
        val percent: Float
    ) : LinearValue()

    @Serializable
    @Keep
    data class AbsoluteDp(
        val dp: Float
    ) : LinearValue()
}
