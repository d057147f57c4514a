/*
 * Extra parameter with a required reveal animation and an endRevealPossible flag that defaults to
 * false.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.RevealAnimation
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ExtReveal(
    val reveal: RevealAnimation,
    val endRevealPossible: Boolean = false
) : ExtraParameter()
