/*
 * Extends the extra-animation contract with a createSpecialAnimation entry point; unlike the mask
 * variants, it re-declares checkSuitable and createAnimation abstract, so implementers supply all
 * three.
 */
package com.obnotra.storymaker.utils

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.LoopType
import app.reveal.AnimationController

@Keep
interface SpecialAnimation : ExtraAnimation {

    override fun checkSuitable(view: View, duration: Long): Boolean

    override fun createAnimation(tag: String, view: View, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController

    fun createSpecialAnimation(tag: String, view: View, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController
}
