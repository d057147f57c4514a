/*
 * Extends the ExtraAnimation contract, redeclaring its View-based members, with a further factory
 * for blur animations.
 */
package com.obnotra.storymaker.utils

import app.mask.BlurableView

import android.view.View
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.reveal.AnimationController

import app.anim.LoopType

/**
 * Blur variant of ExtraAnimation; createBlurAnimation takes a BlurableView rather than a plain View.
 */
@Keep
interface BlurExtraAnimation: ExtraAnimation {
    override fun checkSuitable(trg: View, time: Long): Boolean

    override fun createAnimation(
        tag: String,
        trg: View,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController

    /**
     * Unlike createAnimation, loopType here is non-null, so a caller needing this variant must
     * always supply a LoopType.
     */
    fun createBlurAnimation(
        tag: String,
        trg: BlurableView,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType
    ): AnimationController
}
