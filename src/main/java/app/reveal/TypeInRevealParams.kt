/*
 * Immutable type-in reveal options: marker and split characters, random and weighted flags, size
 * keeping, letter reveal style and an optional easing. TypeInRevealParamsSerializer converts them
 * to and from a JSON string.
 */
package app.reveal

import androidx.annotation.Keep
import com.obnotra.storymaker.utils.LetterReveal
import java.io.Serializable

@Keep
data class TypeInRevealParams(val markerCharacter: CharSequence = "",
                              val splitCharacter: String? = null,
                              val randomReveal: Boolean = false,
                              val weighted: Boolean = false,
                              val keepSize: Boolean = true,
                              val letterReveal: LetterReveal = LetterReveal.DEFAULT,
                              val interpolation: EasingType? = null): Serializable
