/*
 * Holds the starting offsets, alpha and scales of a letter reveal plus an optional easing,
 * serializable both ways.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LetterReveal(
    val formX: Float = 0f,
    val fromY: Float = 0f,
    val fromAlpha: Float = 1f,
    val fromScaleX: Float = 1f,
    val fromScaleY: Float = 1f,
    val interpolation: Interpolation? = null) : java.io.Serializable {
    companion object {
        /**
         * DEFAULT only fades letters in from full transparency.
         */
        @JvmField
        val DEFAULT = LetterReveal(fromAlpha = 0f)
    }
}
