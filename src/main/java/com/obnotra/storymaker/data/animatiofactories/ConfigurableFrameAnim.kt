/*
 * Wraps an optional RevealAnimation, null by default, with a delay and duration that default to
 * zero, for kotlinx and Java serialization.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.RevealAnimation
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
@Keep
data class ConfigurableFrameAnim(
    val anim: RevealAnimation? = null,
    val delay: Long = 0,
    val duration: Long = 0
) : JavaSerializable {

    companion object
}
