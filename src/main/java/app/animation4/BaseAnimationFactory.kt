/*
 * Builds a full animation for a story from an optional FullAnimationConfig. When no config is
 * given it falls back to createDefaultConfig. The per-view animations and this factory's extra
 * animation then go into one timeline. Subclasses supply extraAnimation and may override the
 * default config and the per-view step.
 */
package app.animation4

import app.animation2.AnimationHelper
import app.reveal.AnimationController
import app.reveal.LinearFloatAnimator
import app.swipe.buildAnimations
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import ui.util.createTimeline

abstract class BaseAnimationFactory: ExtraAnimationFactory {
    /**
     * Result has at most two entries: the per-view timeline, added only when a config exists, and
     * whatever extraAnimation returns, dropped when null.
     */
    override fun createWithExtras(animFactoryParams: AnimFactoryFullParams, config: FullAnimationConfig?): AnimationController {
        // Stays null when no config is passed and the subclass keeps the base createDefaultConfig,
        // so only the extra animation runs.
        val chosenConfig = config ?: createDefaultConfig(animFactoryParams)
        return createTimeline(
            "W_EXTRA",
            delay = 0L,
            animations = listOfNotNull(chosenConfig?.let { createPerViewAnimation(it, animFactoryParams) }, extraAnimation.invoke(animFactoryParams, chosenConfig?.extras)),
            extras = emptyList()
        )
    }

    /**
     * Pairs layered views with config.configs by index. Configs beyond the view count are ignored.
     * A view without a config gets a named LinearFloatAnimator, so the timeline keeps one entry
     * per view.
     */
    open fun createPerViewAnimation(config: FullAnimationConfig, animFactoryParams: AnimFactoryFullParams): AnimationController {
        return createTimeline(
            "COMPOSITE",
            delay = animFactoryParams.delay,
            animations = animFactoryParams.tagsResolver.layeredImageViews.mapIndexed { ind, view ->
                val viewConfig = config.configs.getOrNull(ind)
                viewConfig?.let {
                    AnimationHelper.buildAnimations(view, it, animFactoryParams)
                } ?: LinearFloatAnimator("Dummy - bad")
            },
            extras = emptyList()
        )
    }

    /**
     * Base factories have no default, which makes createWithExtras without a config depend
     * entirely on extraAnimation.
     */
    open fun createDefaultConfig(animFactoryParams: AnimFactoryParams): FullAnimationConfig? = null
}
