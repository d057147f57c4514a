/*
 * Pairs an ExtraAnimationConfig with a text string, and exposes that text through the HasText
 * contract.
 */
package app.swipe

import app.animation3.HasText
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

data class ExtraAnimPayload(
    val parameter: ExtraAnimationConfig,
    override val text: String,
) : HasText
