/*
 * Builds one overlay animation config for each view supplied by the params' tag resolver. All
 * configs share the same segments, initial reveal and looping flag. createDefaultConfig takes the
 * timing from the whole segment list (total shift and total length) and from the reveal's
 * duration, wraps each OverlayAnimationConfig with withEndReveal, and merges the results through
 * createFullAnimationConfig with no extras. extraAnimation adapts configBuilder to the base class
 * signature.
 */
package app.swipe

import app.animation2.createFullAnimationConfig
import app.animation2.withEndReveal
import app.animation4.AnimFactoryFullParams
import app.animation4.AnimFactoryParams
import app.animation4.BaseAnimationFactory
import app.animation4.ComplexReveal
import app.animation4.InitialReveal
import app.animation4.ItemProvider
import app.reveal.AnimationController as Reveal
import app.segments.totalLength
import app.segments.totalShift
import app.util.revealDuration
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig

class OverlayAnimationFactory(
    private val configBuilder: Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>, Reveal?>,
    private val listener: ItemProvider?,
    private val reveal: InitialReveal?,
    private val segments: List<ComplexReveal>,
    private val looping: Boolean,
) : BaseAnimationFactory() {
    /**
     * A null extras list is replaced with an empty one, because configBuilder only accepts a
     * non-null list.
     */
    override val extraAnimation: Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>?, Reveal?>
        get() = { params, extras -> configBuilder(params, extras.orEmpty()) }

    override fun createDefaultConfig(params: AnimFactoryParams): FullAnimationConfig {
        val tags = params.tagsResolver.views
        listener?.getItem(0)
        // The index is ignored, so every view gets identical timing; only the tag taken from the
        // view differs between configs.
        val animConfigs = tags.mapIndexed { _, view ->
            val tag = view.tag.toString()
            val animDuration = params.animationDuration - 0
            val uid = params.originalStoryId
            // The shift and the length are summed over the whole segment list, so each overlay
            // config receives the combined totals, not per-segment values.
            var loopDuration = totalShift(segments)
            val length = totalLength(segments)
            loopDuration += 0
            val wasRevealed = revealDuration(reveal)

            val revealConfig = ConfigurableEndReveal()
            val wireRevealed = wasRevealed
            val effectShift = loopDuration
            val loopTotal = length + 0
            val maxDuration = animDuration
            // The tag text ties this config to its view when the animation is bound.
            val minPhase = BindingInfo.Tag(tag)
            // Arguments are positional, so their order must match the OverlayAnimationConfig
            // constructor; the reveal and the end-reveal config sit before the segments and the
            // looping flag.
            val config = OverlayAnimationConfig(
                uid,
                0,
                reveal,
                revealConfig,
                false,
                segments,
                looping,
                wireRevealed,
                effectShift,
                loopTotal,
                maxDuration,
                minPhase
            )

            val revealConfig2 = null
            // No end reveal is attached; null is passed explicitly.
            withEndReveal(config, revealConfig2)
        }

        // Extras are passed as null here, whereas ScrollAnimationFactory forwards its constructor
        // extras.
        return createFullAnimationConfig<ExtraAnimationConfig>(animConfigs, null)
    }
}
