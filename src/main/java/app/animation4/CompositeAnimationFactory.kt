/*
 * Combines several child factories, handing the layered image views to them in turn and staggering
 * each view's start. createDefaultConfig asks each child for a config through a resolver narrowed
 * to one view, then merges the results with extraConfigs. createPerViewAnimation uses a given
 * per-view config where one exists and otherwise builds the whole child animation for that view.
 * On both paths view i starts staggerDelay·i later and runs that much shorter, so staggered views
 * finish together.
 */
package app.animation4

import android.view.View
import app.animation2.AnimationHelper
import app.reveal.AnimationController
import app.swipe.buildAnimations
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import ui.util.createTimeline

/**
 * staggerDelay is subtracted from animationDuration and used as a delay, so it shares their time
 * unit.
 */
class CompositeAnimationFactory(
    val extraAnimationFunction: (AnimFactoryFullParams, List<@JvmSuppressWildcards ExtraAnimationConfig>?) -> AnimationController?,
    val extraConfigs: List<ExtraAnimationConfig>,
    val childFactories: List<BaseAnimationFactory>,
    val staggerDelay: Long
) : BaseAnimationFactory() {

    override val extraAnimation: (AnimFactoryFullParams, List<@JvmSuppressWildcards ExtraAnimationConfig>?) -> AnimationController? = extraAnimationFunction

    override fun createDefaultConfig(animFactoryParams: AnimFactoryParams): FullAnimationConfig {
        // Views cycle through children by index modulo child count, e.g. two children and five
        // views give children 0,1,0,1,0. An empty childFactories list throws ArithmeticException
        // here.
        return AnimationHelper.createFullAnimationConfig(animFactoryParams.tagsResolver.layeredImageViews.mapIndexed { ind, view ->
            val chosenFactory = childFactories[ind % childFactories.size]
            // Only the stagger becomes the child's delay; the parent's delay is not added.
            // Example: duration 3000, staggerDelay 200, view 2 gives duration 2600 and delay 400,
            // ending at 3000.
            val params = AnimFactoryParams(animFactoryParams.originalStoryId,
                IndexedTagsResolver(animFactoryParams, ind),
                animFactoryParams.animationDuration - staggerDelay * ind, staggerDelay * ind)
            // Configs stop at the first child returning null, so later views fall back to their
            // child factory; a child returning several configs shifts later views' index pairing.
            chosenFactory.createDefaultConfig(params)
        }.takeWhile { it != null }.mapNotNull { it?.configs }.flatten(), extraConfigs)
    }

    override fun createPerViewAnimation(
        config: FullAnimationConfig,
        animFactoryParams: AnimFactoryFullParams
    ): AnimationController {
        // Each entry is either a directly built view animation or a complete child timeline, all
        // started after animFactoryParams.delay.
        return createTimeline(
            "COMPOSITE",
            delay = animFactoryParams.delay,
            animations = animFactoryParams.tagsResolver.layeredImageViews.mapIndexed { ind, view ->
                val viewConfig = config.configs.getOrNull(ind)
                viewConfig?.let {
                    AnimationHelper.buildAnimations(view, it, animFactoryParams)
                } ?: run {
                    // Same modulo pairing as createDefaultConfig, so a view falls back to the
                    // child that would have configured it.
                    val chosenFactory = childFactories[ind % childFactories.size]
                    // Keeps the pool and reveal parameters, but narrows the resolver to this view
                    // and applies the same duration and delay stagger.
                    val params = AnimFactoryFullParams(animFactoryParams.originalStoryId,
                        IndexedFullTagsResolver(animFactoryParams, ind), animFactoryParams.mediaAnimationsPool,
                        animFactoryParams.animationDuration - staggerDelay * ind, staggerDelay * ind, animFactoryParams.revealAnimationParams)
                    // No config is passed, so the child uses its own createDefaultConfig and
                    // extraAnimation. Its per-view timeline then carries the stagger delay.
                    chosenFactory.createWithExtras(params)
                }
            },
            extras = emptyList()
        )
    }

    /**
     * Narrows another resolver to a single view. findView always yields null, and findViews
     * returns at most the index-th match. The inherited layeredImageViews getter calls findViews,
     * so a child sees only that one layered view.
     */
    class IndexedTagsResolver(private val params: AnimFactoryParams, private val index: Int): Story.TagsResolver {
        override fun findView(tag: String): View? = null

        override fun findViews(count: Int, tag: String): List<View> {
            // Empty when the wrapped resolver returns index or fewer views.
            return listOfNotNull(params.tagsResolver.findViews(count, tag).getOrNull(index))
        }
    }

    /**
     * Same narrowing as IndexedTagsResolver, but built from full params for createWithExtras.
     */
    class IndexedFullTagsResolver(private val params: AnimFactoryFullParams, private val index: Int): Story.TagsResolver {
        override fun findView(tag: String): View? = null

        override fun findViews(count: Int, tag: String): List<View> {
            return listOfNotNull(params.tagsResolver.findViews(count, tag).getOrNull(index))
        }
    }

    /** FashionStories' form: the layered views handed to [animationPresetFactory] in turn. */
    constructor(animationPresetFactory: List<BaseAnimationFactory>) : this(NullAnimationFunction, emptyList(), animationPresetFactory, 0L)
}
