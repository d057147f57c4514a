package app.stories2

import app.animation2.SceneExtras
import app.animation2.SceneGroup
import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.ItemProvider
import app.animation4.NullAnimationFunction
import app.reveal.EasingType
import app.swipe.SwipeFullConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/**
 * Builds the animation of a template's layered image views ([createAnimation]); its companion
 * holds the forms the catalogue files call it by. The decompiled Java half is StoryUtilsJava.
 */
class StoryUtils {

    /**
     * Each layered view shows its first image by [initialReveal], then the next ones by [layers]
     * in turn; view i starts [startDelay] + [delayBetweenViews] × i into the story. The views'
     * zoom is eased by [easing]; [createExtraAnimationFun] builds the extra animation of
     * [extraConfigs], and [itemProvider] is asked for each view.
     */
    fun createAnimation(
        initialReveal: InitialReveal,
        layers: List<InOutReveal>,
        startDelay: Long = 0L,
        delayBetweenViews: Long = 0L,
        reverse: Boolean = false,
        easing: EasingType? = null,
        extraConfigs: List<ExtraAnimationConfig>? = null,
        createExtraAnimationFun: SceneExtras = NullAnimationFunction,
        itemProvider: ItemProvider? = null
    ): BaseAnimationFactory = SwipeFullConfig(
        createExtraAnimationFun, extraConfigs.orEmpty(), itemProvider, delayBetweenViews, startDelay,
        initialReveal, layers, reverse, easing
    )

    companion object {
        @JvmField
        val defaultInstance = StoryUtils()

        @JvmField
        val instanceB = StoryUtils()

        // AlbumStories' names: the builder is the instance that builds

        @JvmStatic
        fun getInstanceB(): StoryUtils = instanceB

        fun buildLayeredAnimation(
            builder: StoryUtils,
            listOfAlpha: InitialReveal,
            listOfTranslation: List<InOutReveal>,
            startDelay: Long = 0L,
            paperViewDelay: Long = 0L
        ): BaseAnimationFactory = builder.createAnimation(listOfAlpha, listOfTranslation, startDelay, paperViewDelay)

        // CatalogStories' names

        fun buildLayeredAnimation(
            fadeInPreset: InitialReveal,
            translates: List<InOutReveal>,
            startDelay: Long = 0L,
            enterAnimationTime: Long = 0L,
            translatesAdditional: List<ExtraAnimationConfig>? = null,
            animFactoryFullParams: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = defaultInstance.createAnimation(
            fadeInPreset, translates, startDelay, enterAnimationTime,
            extraConfigs = translatesAdditional, createExtraAnimationFun = animFactoryFullParams
        )

        // BeforeAfterStories' name

        fun createTransform(initial: InitialReveal, layers: List<InOutReveal>, duration: Long = 0L): BaseAnimationFactory =
            defaultInstance.createAnimation(initial, layers, delayBetweenViews = duration)

        // The sticker repository (TwinStories' names follow)

        /**
         * The sticker packs the editor's sticker dialog lists (presets), and the lookup of a
         * preset sticker by tag or id that App sets as AppGlobals.stickerProvider.
         */
        @JvmField
        val persistState = StoryUtilsJava()

        /**
         * The layered views animated by [factories] in turn, each [layerGap] after the one before;
         * [firstAnimationInvoker] plays the scene's [extraAnimations].
         */
        fun buildGroupedAnimation(
            factories: List<BaseAnimationFactory>,
            layerGap: Long = 0L,
            extraAnimations: List<ExtraAnimationConfig> = emptyList(),
            firstAnimationInvoker: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = SceneGroup.compose(factories, layerGap, extraAnimations, firstAnimationInvoker)
    }
}
