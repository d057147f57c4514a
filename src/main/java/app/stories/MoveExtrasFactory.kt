/*
 * Builds the extra timeline for the befor_after_two story. Each of the move1, move2 and move3
 * timings is read with applyExtraTiming, and the durations and delays of three of the results set
 * three guideline animations on the view tagged HOR_GUIDE. These three animations become the
 * children of one Extras-root timeline with no dependencies, which is returned.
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
import app.reveal.startScale

import app.animation4.AnimFactoryFullParams

object MoveExtrasFactory : (AnimFactoryFullParams, List<ExtraAnimationConfig>) -> Timeline {
    override fun invoke(params: AnimFactoryFullParams, timings: List<ExtraAnimationConfig>): Timeline {
        // Each fallback pair here equals the ExtAnimation pair registered for that key in
        // BeforeAfterStories. Below, only animationDuration and animationDelay are read from these
        // values.
        val e1: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(timings, "move1", 2000L, 1000L).scale(1.3f)
        val e2: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(timings, "move2", 3000L, 1800L).startScale(1.3f).scale(0.7f)
        val e3: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(timings, "move2", 3000L, 1800L).scale(1.3f)
        val e4: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(timings, "move3", 4800L, 1000L).startScale(0.7f).scale(1.35f)
        val e5: TransformAnimation = TransitionKind.NONE.reveal.applyExtraTiming(timings, "move3", 4800L, 1000L).startScale(1.3f).scale(0.65f)

            // Steps g1, g2 and g3 take their timing from e1, e2 and e4, so from move1, move2 and
            // move3. Each step looks up HOR_GUIDE again, and the cast fails if that view is not a
            // Guideline.
            val expr = listOf(
                createGuidelineAnimation(
                    guideline = params.tagsResolver.getView("HOR_GUIDE") as Guideline,
                    name = "g1",
                    from = 0.5f,
                    fromOffset = 0.3f,
                    duration = e1.animationDuration,
                    delay = e1.animationDelay,
                ),
                createGuidelineAnimation(
                    guideline = params.tagsResolver.getView("HOR_GUIDE") as Guideline,
                    name = "g2",
                    from = 0.3f,
                    fromOffset = 0.7f,
                    duration = e2.animationDuration,
                    delay = e2.animationDelay,
                ),
                createGuidelineAnimation(
                    guideline = params.tagsResolver.getView("HOR_GUIDE") as Guideline,
                    name = "g3",
                    from = 0.7f,
                    fromOffset = 0.2f,
                    duration = e4.animationDuration,
                    delay = e4.animationDelay,
                ),
            )
        return createTimelineFrom(label = "Extras-root", children = expr, dependencies = emptyList())
    }
}
