/*
 * Specializes extra animations for views implementing StaticMaskStyle: checkSuitable accepts only
 * such views, and createAnimation casts and forwards to createStaticMaskAnimation, which
 * implementers supply.
 */
package com.obnotra.storymaker.utils

import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.LoopType
import app.callbacks2.StaticMaskStyle
import app.reveal.AnimationController

@Keep
interface StaticMaskExtraAnimation : ExtraAnimation {
    override fun checkSuitable(view: View, duration: Long): Boolean {
        return view is StaticMaskStyle
    }

    override fun createAnimation(tag: String, view: View, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController {
        // The cast holds when callers check checkSuitable first; a view that is not a
        // StaticMaskStyle throws ClassCastException.
        return createStaticMaskAnimation(tag, view as StaticMaskStyle, duration, interpolator, loopType)
    }

    fun createStaticMaskAnimation(tag: String, view: StaticMaskStyle, duration: Long, interpolator: Interpolator, loopType: LoopType?): AnimationController
}
