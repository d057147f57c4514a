/*
 * Bundles an optional frame TimeRange, a ComplexReveal list that is empty by default, and an
 * optional easing; kotlinx serializes it under a fixed name.
 */
package app.animation4

import app.reveal.EasingType
import app.reveal.RevealAnimation as TimeRange
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.example.storymaker.data.EndHideReveal")
data class EndHideReveal(val frameReveal: TimeRange?,
                         val reveals: List<ComplexReveal> = emptyList(),
                         val interpolation: EasingType? = null): Serializable
