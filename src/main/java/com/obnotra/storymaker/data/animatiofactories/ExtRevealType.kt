/*
 * Two serializable reveal kinds, Simple and Custom, annotated with Keep against shrinking.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class ExtRevealType {
    Simple,
    Custom,
}
