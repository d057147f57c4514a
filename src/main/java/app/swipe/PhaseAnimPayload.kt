/*
 * AnimPayload variant that adds an AnimPhase to the inherited integer type and optional image URI.
 */
package app.swipe

import com.obnotra.storymaker.data.animatiofactories.AnimPhase

data class PhaseAnimPayload(
    val phase: AnimPhase,
    override val type: Int,
    override val imageUri: String?
) : AnimPayload()
