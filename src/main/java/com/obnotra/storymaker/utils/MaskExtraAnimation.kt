/*
 * Adapts the generic extra-animation contract to maskable views: the inherited createAnimation
 * narrows the view and forwards to createMaskAnimation, which implementers supply along with
 * checkSuitable.
 */
package com.obnotra.storymaker.utils

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.LoopType
import app.mask.MaskableView
import app.reveal.AnimationController

@Keep
interface MaskExtraAnimation : ExtraAnimation {
    override fun checkSuitable(view: View, duration: Long): Boolean

    override fun createAnimation(tag: String, view: View, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController {
        // The cast throws ClassCastException unless the view is a MaskableView.
        return createMaskAnimation(tag, view as MaskableView, duration, interpolator, loopType)
    }

    fun createMaskAnimation(tag: String, view: MaskableView, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController
}
