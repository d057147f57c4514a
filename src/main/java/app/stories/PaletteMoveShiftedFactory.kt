/*
 * Builds an image-layer move between the views tagged ACCENT_BG1 and limg1, using the same call
 * chain as PaletteMoveNoDelayFactory but a 2000 fallback delay. Unlike PaletteMoveFactory, it
 * applies no 0.96 scale.
 */
package app.stories

import app.animation2.findAnimation
import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController
import app.reveal.TransitionKind
import app.reveal.emptyController
import app.reveal.moveBetween
import app.reveal.toController
import app.reveal.toRevealAnimation
import app.reveal.withDelay
import app.reveal.withDuration
import app.reveal.withPrepareAction
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.utils.PrepareAction

object PaletteMoveShiftedFactory : (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController {
    override fun invoke(
        params: AnimFactoryFullParams,
        extraAnimations: List<ExtraAnimationConfig>?
    ): AnimationController {
        val extraAnimation = extraAnimations?.findAnimation("move")
        // Without a "move" entry, the delay is 2000 and the duration 1500; the middle story passes
        // these same values, so the result is identical either way.
        val delay = extraAnimation?.delay ?: 2000L
        val duration = extraAnimation?.duration ?: 1500L

        val bg1 = params.tagsResolver2.findViewByTag("ACCENT_BG1")
        val limg1 = params.tagsResolver2.findViewByTag("limg1")
        // A missing tag, or a null from toController, both produce the empty "ext" controller.
        return if (bg1 != null && limg1 != null) {
            TransitionKind.NONE.animationSpec.moveBetween(bg1, limg1)
                .toRevealAnimation()
                .withDelay(delay)
                .withDuration(duration)
                .withPrepareAction(PrepareAction.RECOUNT)
                .toController(limg1, params.revealAnimationParams)
                ?: emptyController("ext", params.animationDuration2)
        } else {
            emptyController("ext", params.animationDuration2)
        }
    }
}
