/*
 * Builds staggered scroll animation configs, one per view from the params' tag resolver, and
 * combines them with the constructor's extras. Each view's start delay grows by durationMs per
 * position, and its duration is reduced by durationMs for every view that follows it. All views
 * share the same four reveal animations, start and end values, and easing. extraAnimation adapts
 * configBuilder by turning a null extras list into an empty one.
 */
package app.swipe

import app.animation2.createFullAnimationConfig
import app.animation2.withEndReveal
import app.animation4.AnimFactoryFullParams
import app.animation4.AnimFactoryParams
import app.animation4.BaseAnimationFactory
import app.animation4.ItemProvider
import app.reveal.EasingType
import app.reveal.AnimationController as Reveal
import app.reveal.RevealAnimation as TimeRange
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig

class ScrollAnimationFactory(
    private val configBuilder: Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>, Reveal?>,
    private val extras: List<ExtraAnimationConfig>,
    private val listener: ItemProvider?,
    private val durationMs: Long,
    private val firstAnim: TimeRange?,
    private val secondAnim: TimeRange?,
    private val thirdAnim: TimeRange?,
    private val fourthAnim: TimeRange?,
    private val startValue: Float?,
    private val endValue: Float?,
    private val interpolator: EasingType?,
) : BaseAnimationFactory() {
    /**
     * Wraps configBuilder so that a null extras list reaches it as an empty list.
     */
    override val extraAnimation: Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>?, Reveal?>
        get() = { params, extras -> configBuilder(params, extras.orEmpty()) }

    override fun createDefaultConfig(params: AnimFactoryParams): FullAnimationConfig {
        val tags = params.tagsResolver.views
        // The view count sets how much each duration is trimmed: (total - index - 1) steps of
        // durationMs.
        val total = tags.size
        val animConfigs = tags.mapIndexed { index, view ->
            listener?.getItem(index)
            val tag = view.tag.toString()
            // each following item starts later and ends earlier by one segment
            val animDuration = params.animationDuration - durationMs * (total - index - 1)
            val uid = params.originalStoryId
            val segmentDuration = durationMs
            // Worked example with three views, durationMs 100, animationDuration 1000 and delay 0:
            // index 0 starts at 0 with duration 800, index 1 starts at 100 with duration 900, and
            // index 2 starts at 200 with duration 1000. Only the last view keeps the full
            // duration.
            val startDelay = params.delay + segmentDuration * index
            val wireRevealed = false
            val effectShift = 0L
            val maxDuration = animDuration
            val minPhase = BindingInfo.Tag(tag)
            // Arguments are positional: fourthAnim comes after the end-reveal config and the
            // wireRevealed flag, not beside the other three animations.
            val config = ScrollAnimationConfig(
                uid,
                firstAnim,
                secondAnim,
                thirdAnim,
                ConfigurableEndReveal(),
                wireRevealed,
                fourthAnim,
                effectShift,
                startValue,
                endValue,
                interpolator,
                null,
                startDelay,
                maxDuration,
                minPhase
            )

            // No end reveal is attached to the scroll config.
            withEndReveal(config, null)
        }

        // Unlike OverlayAnimationFactory, this passes the constructor's extras on to the combined
        // config.
        return createFullAnimationConfig<ExtraAnimationConfig>(animConfigs, extras)
    }
}
