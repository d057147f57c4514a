/*
 * Extra parameter for an overlay, carrying an optional reveal animation that stays null when none
 * is given.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.reveal.RevealAnimation
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ExtOverlayAnimation(
    val reveal: RevealAnimation? = null
) : ExtraParameter()
