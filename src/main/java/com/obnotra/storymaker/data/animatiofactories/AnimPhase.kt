/*
 * Contract for one animation phase, exposing its total and reveal durations.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface AnimPhase : Serializable {
    val duration: Long
    val revealDuration: Long
}
