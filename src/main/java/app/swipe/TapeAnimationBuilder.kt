/*
 * Builds a tape-style reveal animation config for each view from the tag resolver and staggers the
 * views by stepDuration. A view with no images gets a config without phases. Any other view gets
 * one opening phase plus one phase per later image, sharing evenly the time left after the start
 * and end animations. Each view config is finalized, then all are merged with extraConfigs, while
 * the stored factory is handed out as the extra-animation producer.
 */
package app.swipe

import app.animation4.AnimFactoryFullParams
import app.animation4.AnimFactoryParams
import app.animation4.BaseAnimationFactory
import app.animation4.InitialReveal
import app.animation4.ItemProvider
import app.extensions.createFullAnimationConfig
import app.extensions.toFinalConfig
import app.reveal.AnimationController
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig

/**
 * The four before-params are required, while the others may be null and are skipped when the start
 * duration is picked.
 */
class TapeAnimationBuilder(
    val factory: (AnimFactoryFullParams, List<ExtraAnimationConfig>) -> AnimationController,
    val extraConfigs: List<ExtraAnimationConfig>,
    val progressListener: ItemProvider?,
    val stepDuration: Long,
    val firstRevealParams: RevealAnimation?,
    val revealParams: RevealAnimation?,
    val initialRevealParams: RevealAnimation?,
    val endRevealParams: RevealAnimation?,
    val beforeInitialRevealParams: RevealAnimation?,
    val beforeStartRevealParams: RevealAnimation,
    val beforeRevealParams: RevealAnimation,
    val beforeEndRevealParams: RevealAnimation
) : BaseAnimationFactory() {

    /**
     * Hands back the constructor's factory function itself, not the result of calling it.
     */
    override fun getExtraAnimation()
    = factory

    override fun createDefaultConfig(p: AnimFactoryParams): FullAnimationConfig {
        val laiList = p.tagsResolver.views
        val tmpTopOffset = laiList.size
        // A view's index in the resolver's list sets both its start offset and its shortened
        // duration.
        val configList = laiList.mapIndexed { index, lai ->
            progressListener?.getItem(index)
            // Views are staggered by stepDuration, so a later index gets less time; with duration
            // 3000, step 500 and 3 views, index 0 gets 3000 and index 2 gets 2000.
            val finalDuration = p.animationDuration - index.toLong() * stepDuration - 0
            val imagesCount = lai.imagesCountForAnimation
            val tag = lai.tag.toString()
            // The start offset mirrors the duration cut above, so every view ends at
            // animationDuration: index 2 with step 500 starts at 1000 and runs 2000 of 3000.
            val startPosInTop = index.toLong() * stepDuration
            // A view with no images gets no phases and starts at offset 0, outside the stagger.
            val config = if (imagesCount == 0) {
                TapeAnimationConfig(
                    origId = p.originalStoryId,
                    initialRevealParams = firstRevealParams,
                    revealParams = revealParams,
                    endRevealParams = initialRevealParams,
                    finalReveal = ConfigurableEndReveal(),
                    startPosInTop = 0L,
                    phases = listOf(),
                    beforeInitialRevealParams = endRevealParams,
                    beforeStartRevealParams = beforeInitialRevealParams,
                    beforeRevealParams = beforeStartRevealParams,
                    beforeEndRevealParams = beforeRevealParams,
                    beforeFinalRevealParams = beforeEndRevealParams,
                    tag = BindingInfo.Tag(tag)
                )
            } else {
                // Start length is the duration of the first non-null reveal among these four, in
                // this order, or 0 if all are null.
                val startAnimationDuration = listOf(firstRevealParams, revealParams, initialRevealParams, endRevealParams)
                    .mapNotNull { it?.animationDuration }.firstOrNull() ?: 0L
                // End length comes from the first of the three before-params, falling back to 0.
                val endAnimationDuration = listOf(beforeEndRevealParams, beforeRevealParams, beforeStartRevealParams)
                    .map { it.animationDuration }.firstOrNull() ?: 0L
                // Time left after the start and per-image end animations, shared evenly among the images
                val middleDuration = finalDuration - startAnimationDuration - endAnimationDuration * (imagesCount - 1)
                // Integer division drops the remainder: with 3000 ms, start 500, end 300 and 3
                // images, middle is 3000 - 500 - 600 = 1900, so each image gets 633.
                val actualMiddleDuration = if (imagesCount > 0) middleDuration / imagesCount else middleDuration
                // In that example the opening phase lasts 500 + 633 = 1133 and each later phase
                // 300 + 633 = 933, 2999 in all.
                val actualStartAnimationDuration = startAnimationDuration + actualMiddleDuration
                val actualEndAnimationDuration = endAnimationDuration + actualMiddleDuration
                val reveal = InitialReveal(
                    endRevealParams = firstRevealParams,
                    beforeRevealParams = this.revealParams,
                    beforeInitialParams = this.initialRevealParams
                )

                // Opening phase: its full length includes one middle share, and the bare start
                // length is passed as its end-animation duration.
                val startTapeItem = TapeAnimInit(
                    initialAnimationDuration = actualStartAnimationDuration,
                    initialEndAnimationDuration = startAnimationDuration,
                    reveal = reveal,
                )
                // The range 0..imagesCount-2 yields imagesCount-1 phases, so there is one phase
                // per image; with one image the range is empty and only the opening phase remains.
                val phases = listOf(startTapeItem) +
                        (0..imagesCount - 2).map { TapeAnimPhase(actualEndAnimationDuration,endAnimationDuration) }


                TapeAnimationConfig(
                    origId = p.originalStoryId,
                    initialRevealParams = firstRevealParams,
                    revealParams = revealParams,
                    endRevealParams = initialRevealParams,
                    finalReveal = ConfigurableEndReveal(),
                    startPosInTop = startPosInTop,
                    phases = phases,
                    beforeInitialRevealParams = endRevealParams,
                    beforeStartRevealParams = beforeInitialRevealParams,
                    beforeRevealParams = beforeStartRevealParams,
                    beforeEndRevealParams = beforeRevealParams,
                    beforeFinalRevealParams = beforeEndRevealParams,
                    tag = BindingInfo.Tag(tag)
                )
            }
            // Each per-view config is converted with a null argument before the list is combined.
            config.toFinalConfig(null)
        }
        // Merges the per-view configs, in view order, with the constructor's extra configs into
        // one result.
        return configList.createFullAnimationConfig(extraConfigs)
    }
}
