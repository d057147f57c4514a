/*
 * Options for a type-in text reveal, serializable by kotlinx.serialization under a fixed serial
 * name and also by Java serialization.
 */
package app.reveal

import com.obnotra.storymaker.utils.LetterReveal
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * Every property has a default, so decoding input that lacks a field falls back to that default.
 */
@kotlinx.serialization.Serializable
@SerialName("com.example.storymaker.utils.TypeInRevealParamsV2")
data class TypeInRevealParamsV2(
        val markerCharacter: String = "",
        val splitCharacter: String? = null,
        val randomReveal: Boolean = false,
        val weighted: Boolean = false,
        val keepSize: Boolean = true,
        val interpolation: EasingType? = null,
        val letterReveal: LetterReveal = LetterReveal.DEFAULT
) : Serializable
