/*
 * Serializable tape phase that supplies its duration and reveal duration as plain constructor
 * values.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TapeAnimPhase (
    override val duration: Long,
    override val revealDuration: Long
) : TapePhase(){
    companion object{}
}
