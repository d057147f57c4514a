/*
 * Describes one sticker on a story: its image, its placement and look (zoom, scale, rotation,
 * translation, elevation, alpha, optional tint), its reveal and loop animations, and its Lottie
 * playback settings. It can be serialized with kotlinx.serialization and also with java.io.
 */
package com.obnotra.storymaker.data

import androidx.annotation.Keep
import app.animation4.RevealMode
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.obnotra.storymaker.ui.Image
import kotlinx.serialization.Serializable

/**
 * Only id, loopAnim and loopStartMode are fixed at construction; every other property can be
 * changed in place. That is why copy() is needed to give a sticker a different loop animation or
 * start mode.
 */
@Serializable
@Keep
data class StorySticker(
    val id: String,
    var image: Image,
    var zoom: Float = 1f,
    var predefinedTag: String? = null,
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var translationX: Float = 0f,
    var translationY: Float = 0f,
    var elevation: Float = 30f,
    var alpha:Float = 1f,
    var tint: Int? = null,
    var revealAnim: RevealAnimation = TransitionKind.NONE.animation,
    val loopAnim: LoopedAnim? = null,
    val loopStartMode: RevealMode = RevealMode.ABSOLUTE, // start at an absolute time!
    var lottieAnimationDelay: Long = 4000L,
    var lottieAnimationRepeats: Int = 1,
    var lottieHideAfter: Boolean = true,
    // required when deserializing, no defaults
    var initWidth: Int?,
    var initHeight: Int?,
): java.io.Serializable
