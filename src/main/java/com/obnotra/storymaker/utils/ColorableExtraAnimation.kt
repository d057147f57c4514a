/*
 * Extends the ExtraAnimation contract with a second factory that animates colour through an
 * IndexedReporter.
 */
package com.obnotra.storymaker.utils

import app.mask.IndexedReporter

import android.view.View
import android.view.animation.Interpolator

import androidx.annotation.Keep

import app.reveal.AnimationController

import app.anim.LoopType

@Keep
interface ColorableExtraAnimation: ExtraAnimation {
    override fun checkSuitable(trg: View, time: Long): Boolean

    override fun createAnimation(
        tag: String,
        trg: View,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController

    /**
     * Takes the same parameters as createAnimation except the target; loopType stays nullable
     * here, unlike in the blur factory.
     */
    fun createColorAnimation(
        tag: String,
        trg: IndexedReporter,
        time: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController
}
