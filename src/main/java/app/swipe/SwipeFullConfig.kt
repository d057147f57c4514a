/*
 * Builds a swipe animation config for every layered image view in a story and merges them with
 * extra configs into one FullAnimationConfig. createDefaultConfig staggers each view by its index
 * and gives views with no images an empty config. For the other views, the time left after the
 * intro and the layer transitions is split evenly into crop shares. Each such config holds an
 * intro init followed by one phase per layer gap, all at the same spacing. Extension helpers at
 * the end resolve the views, measure a reveal batch and move an anim's start.
 */
package app.swipe

import app.animation2.AnimationHelper
import app.animation4.AnimFactoryFullParams
import app.animation4.AnimFactoryParams
import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.ItemProvider
import app.animation4.Story
import app.helpers.duration
import app.helpers.inEnd
import app.helpers.inStart
import app.helpers.itemAt
import app.helpers.outEnd
import app.helpers.outStart
import app.reveal.AnimationController
import app.reveal.EasingType
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ConfigurableAnim
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ConfigurableLayerTransition
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.LayeredImageAnim
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

/**
 * Holds the timing values read by createDefaultConfig: stepDuration staggers views, startOffset
 * shifts them all, phases is the intro reveal and layers gives the reveal used for each layer gap.
 */
class SwipeFullConfig(
    val factory:(AnimFactoryFullParams,List<ExtraAnimationConfig>?) -> AnimationController?,
    val extraConfigs:List<ExtraAnimationConfig>,
    val progressListener: ItemProvider?,
    val stepDuration: Long,
    val startOffset: Long,
    val phases: InitialReveal,
    val layers: List<InOutReveal>,
    val reverse: Boolean,
    val options: EasingType?,
) : BaseAnimationFactory() {

    /**
     * Hands the base class the factory lambda, which takes the full params and the extra configs.
     */
    override val extraAnimation get() = factory

    override fun createDefaultConfig(
        params: AnimFactoryParams,
    ): FullAnimationConfig {
        val configs = params.tagsResolver.resolveViews().mapIndexed { i, it ->
            progressListener?.getItem(i)
            // Each view starts stepDuration later than the one before it; with startOffset 100 and
            // stepDuration 50, view 2 waits 200.
            val delayI = startOffset + stepDuration * i
             val resvealLayerDelay = params.delay + delayI
            val layersCount = it.imagesCountForAnimation
            // A view's window is what remains of the total after its stagger, so later views get
            // shorter windows; a total of 5000 with a stagger of 200 leaves 4800.
            val resvealDuration = params.animationDuration - delayI - 0L
            // A view with no images gets a config with no phases and zero delay, still bound by
            // its tag.
            val conf = if (layersCount == 0) {
                SwipeAnimationConfig(
                    params.originalStoryId,
                    overallDelay = 0L,
                    phases = listOf(),
                    bindInfo = BindingInfo.Tag(it.tag.toString())
                )
            } else {
                val transDuration = phases.duration
                // end time of the last reveal of the last layer
                val inStart = layers.map {
                    // The last non-null reveal in this order sets the value, which is not
                    // necessarily the largest end.
                    listOf(
                        it.inStart ,
                        it.outStart ,
                        it.inEnd ,
                        it.outEnd
                    ).mapNotNull { it?.run { animationDelay+animationDuration } }.lastOrNull() ?: 0L
                }.lastOrNull() ?: 0L
                // Worked example: a 5000 window, a 1000 intro, three images and 500 per transition
                // give 5000 - 1000 - 2 * 500 = 3000, so each image gets a share of 1000.
                val cropDurations  =  resvealDuration - transDuration - (layersCount - 1) * inStart
                // remaining time is shared evenly between the images
                val cropDuration = if (layersCount > 0) cropDurations / layersCount else cropDurations
               // The first crop ends after the intro plus one crop share, 2000 in the example; it
               // is a var because createTransitions advances it.
               var itemStart =  transDuration.plus(cropDuration)
               // The spacing between layer phases covers one crop share plus one transition, 1500
               // in the example.
               val betweenLayerCropDuration = cropDuration+inStart
                val phasesInits =
                    listOf(
                        SwipeAnimInit(
                            itemStart,
                            listOf(
                                phases.frameReveal,
                                phases.firstItemInReveal,
                                phases.firstItemInRevealCliped
                            // The intro takes until its last reveal ends, as a layer's transition
                            // does below; its delay alone would squeeze the intro to no time.
                            ).mapNotNull { it?.run { animationDelay + animationDuration } }.lastOrNull() ?: 0L,
                            phases
                        )
                    )
                // Returns a function that builds one phase for each layer index from start up to
                // layersCount - 2; the inner phases shadows the intro reveal with that layer's
                // reveal.
                fun createLayersSub() = fun(start: Int): List<SwipeAnimPhase> {
                    return (start until (layersCount - 1)).map {
                        val phases = layers.itemAt(it)
                        SwipeAnimPhase(betweenLayerCropDuration, phases.duration, phases, phases.interpolation)
                    }
                }


                fun createTransitions() =
                    (1 until (layersCount)).map { i ->
                        val layer = layers.itemAt(i)
                        val prevLayer = layers.itemAt(i - 1)
                        ConfigurableLayerTransition(
                            i,
                            LayeredImageAnim(
                                prevLayer.inStart,
                                prevLayer.inEnd
                            ).let { anim ->
                                ConfigurableAnim(anim, delay = 0L, duration = anim.duration)
                            },
                            LayeredImageAnim(
                                layer.outStart,
                                layer.outEnd
                            ).let { anim ->
                                ConfigurableAnim(
                                    anim,
                                    delay = betweenLayerCropDuration,
                                    duration = anim.duration
                                )
                            }
                        )
                    }.map {
                        // Each transition takes the current itemStart and then raises it by
                        // betweenLayerCropDuration, so in the example they start at 2000, then
                        // 3500; because this runs after phasesInits is built, the intro keeps the
                        // earlier value.
                        it.copy(
                            inAnim = it.inAnim.withStartTime(itemStart),
                            outAnim = it.outAnim.withStartTime(itemStart)
                        )
                            .apply { itemStart += betweenLayerCropDuration }
                    }
                // Runs the builder from the first layer, so three images yield two phases, for
                // indices 0 and 1.
                val layersSub = 0.run {
                    createLayersSub().invoke(this)
                }
                // transitions are built but not added to the resulting config
                createTransitions()
                // The intro comes first in the phase list, followed by the layer phases in order,
                // and the whole batch is delayed by the caller's delay plus this view's stagger.
                SwipeAnimationConfig(
                    originalStoryId = params.originalStoryId,
                    endRevealAnimation = ConfigurableEndReveal(),
                    overallDelay = resvealLayerDelay,
                    phases = phasesInits + layersSub,
                    zoomInterpolation = options,
                    bindInfo = BindingInfo.Tag(it.tag.toString())
                )
            }
            AnimationHelper.withEndReveal(
                conf,
                null
            )
        }
        // All the per-view configs are combined with the extra configs given at construction.
        val res = AnimationHelper.createFullAnimationConfig(
            configs,
            this.extraConfigs
        )
        return res
    }
}

/** The layered image views, in tag order, that the factory gives a config each. */
fun Story.TagsResolver.resolveViews(): List<LayeredAnimatedImageView> = layeredImageViews

/** How long the batch runs: the end of its later reveal. */
val LayeredImageAnim.duration: Long
    get() = listOfNotNull(anim, animCliped).maxOfOrNull { it.animationDelay + it.animationDuration } ?: 0L

/**
 * Only the delay changes; every other field is carried over by copy.
 */
fun ConfigurableAnim.withStartTime(start: Long): ConfigurableAnim = copy(delay = start)
