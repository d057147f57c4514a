/*
 * Builds a looping color animation for views that implement IndexedReporter. checkSuitable accepts
 * only such views, and createAnimation casts to that type and hands off to createColorAnimation,
 * so callers should check suitability first. The animation drives a float from 0 to
 * colorInfo.loops over the given duration, and on each update blends colorStart toward colorEnd
 * and reports the result under colorTag.
 */
package com.obnotra.storymaker.utils.extraanimations.coloranimations

import android.animation.ArgbEvaluator
import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.Keep
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack
import app.mask.IndexedReporter
import app.reveal.AutomationRegionEntity
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.ColorableExtraAnimation
import com.obnotra.storymaker.utils.FloatAnimator
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ColorExtraAnimation(
    val colorInfo: ColorInfo
) : ColorableExtraAnimation {

    override fun checkSuitable(view: View, duration: Long): Boolean {
        return view is IndexedReporter
    }

    override fun createAnimation(
        tag: String,
        view: View,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        // Kotlin's as cast throws ClassCastException here for any view that checkSuitable would
        // reject.
        val vh = view as IndexedReporter
        return createColorAnimation(
            tag,
            vh,
            duration,
            interpolator,
            loopType
        )
    }

    override fun createColorAnimation(
        tag: String,
        view: IndexedReporter,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        val evaluator = ArgbEvaluator()
        // Each whole unit of the animated value is one pass from colorStart to colorEnd, so the
        // value's range sets how many passes run within duration.
        return FloatAnimator(
            tag = "$tag - Color []",
            from = 0f,
            to = colorInfo.loops,
            interpolator = interpolator,
            duration = duration,
            regions = AutomationRegionEntity(
                automations = createAutomationPack(
                    property = AnimatedProperty.ColorProperty(view, colorInfo),
                    regions = FloatAutomationTrackRegion(
                        to = colorInfo.loops,
                        interpolator = interpolator,
                        tag = "$tag - Color []",
                        startPos = 0,
                        endPos = duration,
                    ).let { listOf(it) },
                    loopType = loopType,
                )
            ).let { listOf(it) },
        ) { value, callback ->
            // Maps the progress within the current loop onto the color range and reports it to the view
            val inter = interpolator.getInterpolation(value % 1)
            // Example: with loops 2.5 and value 1.25, the fraction 0.25 is eased and then blended,
            // so the color restarts at colorStart whenever the value crosses a whole number.
            val result = evaluator.evaluate(inter, colorInfo.colorStart, colorInfo.colorEnd) as Int
            view.report(colorInfo.colorTag, result)
            callback?.invoke()
        }
    }

}
