/*
 * Sealed root of the extra parameter kinds, such as ExtTime, so kotlinx serializes them
 * polymorphically.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class ExtraParameter : java.io.Serializable {
    companion object

}
