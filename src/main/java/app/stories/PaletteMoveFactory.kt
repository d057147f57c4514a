/*
 * Builds the image-layer controller for a story: it reads optional "move" timing from the extra
 * animations and finds the views tagged ACCENT_BG1 and limg1. It then chains a 0.96-scaled move
 * between those views into a reveal animation bound to limg1, and falls back to an empty "ext"
 * controller when anything is missing.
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
import app.reveal.withScale
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.utils.PrepareAction

/**
 * Declared as a function object so it can be passed directly as imageAnimation, as the small
 * Palette story does.
 */
object PaletteMoveFactory : (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController {
    override fun invoke(
        params: AnimFactoryFullParams,
        extraAnimations: List<ExtraAnimationConfig>?
    ): AnimationController {
        val extraAnimation = extraAnimations?.findAnimation("move")
        // With no list, or no "move" entry in it, the delay defaults to 2000 and the duration to
        // 1500.
        val delay = extraAnimation?.delay ?: 2000L
        val duration = extraAnimation?.duration ?: 1500L

        val bg1 = params.tagsResolver2.findViewByTag("ACCENT_BG1")
        val limg1 = params.tagsResolver2.findViewByTag("limg1")
        return if (bg1 != null && limg1 != null) {
            // If toController returns null, the result is the same empty controller as for a
            // missing tag.
            TransitionKind.NONE.animationSpec.moveBetween(bg1, limg1)
                .withScale(0.96f)
                .toRevealAnimation()
                .withPrepareAction(PrepareAction.RECOUNT)
                .withDelay(delay)
                .withDuration(duration)
                .toController(limg1, params.revealAnimationParams)
                ?: emptyController("ext", params.animationDuration2)
        } else {
            emptyController("ext", params.animationDuration2)
        }
    }
}
