/*
 * Builds the same kind of image-layer move between ACCENT_BG1 and limg1 as PaletteMoveFactory. It
 * has no 0.96 scale, sets the prepare action after the timing, and uses no default delay.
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

object PaletteMoveNoDelayFactory : (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController {
    override fun invoke(
        params: AnimFactoryFullParams,
        extraAnimations: List<ExtraAnimationConfig>?
    ): AnimationController {
        val extraAnimation = extraAnimations?.findAnimation("move")
        // The fallback delay is 0, unlike the 2000 used by the other two move factories; the
        // horizontal story configures the same 0.
        val delay = extraAnimation?.delay ?: 0L
        val duration = extraAnimation?.duration ?: 1500L

        val bg1 = params.tagsResolver2.findViewByTag("ACCENT_BG1")
        val limg1 = params.tagsResolver2.findViewByTag("limg1")
        // Both tags must resolve. If either is missing, or if toController returns null, the
        // result is an empty "ext" controller with params.animationDuration2.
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
