/*
 * Builds the extra timeline for the befor_after_photos story: the move1 timing, read with
 * applyExtraTiming, sets the duration and delay of one guideline animation on HOR_GUIDE, which is
 * returned as the only child of an Extras-root timeline.
 */
package app.stories

import androidx.constraintlayout.widget.Guideline

import app.media.createGuidelineAnimation

import app.animation2.applyExtraTiming

import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

import ui.util.createTimelineFrom

import app.reveal.AnimationController as Timeline
import app.reveal.RevealAnimation as TransformAnimation
import app.reveal.TransitionKind
import app.reveal.scale

import app.animation4.AnimFactoryFullParams

import app.animation5.InterpolatorPresets

object PhotosExtrasFactory : (AnimFactoryFullParams, List<ExtraAnimationConfig>) -> Timeline {
    override fun invoke(params: AnimFactoryFullParams, timings: List<ExtraAnimationConfig>): Timeline {
        val e1: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(
            timings,
            "move1",
            1000L,
            1500L
        ).scale(0.45f)
        // The guideline animation g1 starts at 0.2 with offsets 0.8 and 0.5 and uses the overshoot
        // interpolator preset. The cast requires HOR_GUIDE to be a Guideline.
        val expr = listOf(
            createGuidelineAnimation(
                guideline = params.tagsResolver.getView("HOR_GUIDE") as Guideline,
                name = "g1",
                from = 0.2f,
                fromOffset = 0.8f,
                toOffset = 0.5f,
                interpolator = InterpolatorPresets.overshootSequence,
                duration = e1.animationDuration,
                delay = e1.animationDelay,
            ),

        )

        return createTimelineFrom(label = "Extras-root", children = expr, dependencies = emptyList())
    }
}
