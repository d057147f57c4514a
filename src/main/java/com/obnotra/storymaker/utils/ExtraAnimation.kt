/*
 * Defines a serializable animation factory: checkSuitable decides whether a View and duration can
 * take the animation, and createAnimation builds its AnimationController. createAnimationSafe
 * chains them, so callers receive a controller only after the check passes.
 */
package com.obnotra.storymaker.utils

import android.view.View
import android.view.animation.Interpolator

import androidx.annotation.Keep

import java.io.Serializable

import app.reveal.AnimationController

import app.anim.LoopType

@Keep
interface ExtraAnimation: Serializable {
    fun checkSuitable(trg: View, time: Long): Boolean
    fun createAnimation(
        tag: String,
        trg: View,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController

    // Returns null when the target is not suitable for this animation
    fun createAnimationSafe(
        tag: String,
        trg: View,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController? = if (checkSuitable(trg, time)) createAnimation(
        tag,
        trg,
        time,
        interpolator,
        loopType
    ) else {
        null
    }
}
