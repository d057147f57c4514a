/*
 * Turns an initial reveal and a list of in/out reveals into a BaseAnimationFactory by passing them
 * to SwipeFullConfig together with the timing, easing and extra-animation arguments; a null
 * extraConfigs reaches it as an empty list. Every companion form only renames, reorders or
 * defaults arguments before calling createAnimation, mostly on defaultInstance.
 * buildGroupedAnimation composes finished factories through SceneGroup. PreparedLayers wraps one
 * factory so that a callback sees the layered image views before each per-view animation is built.
 * StoryUtils has no fields, so any instance builds the same factory from the same arguments.
 */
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
import app.animation4.AnimFactoryFullParams
import app.animation4.AnimFactoryParams
import app.reveal.AnimationController
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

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

    /**
     * The buildLayeredAnimation overloads differ only in parameter types, order and names. Kotlin
     * tells them apart by those, so a new form with the same leading types can make existing
     * positional calls ambiguous, and renaming a parameter breaks callers that name it. Where a
     * form has no start-delay parameter, createAnimation's default of 0 applies and the first view
     * starts at once. For example, the MediumStories form called with transitionDuration 400 and
     * no delay uses 400 as the gap, so views start at 0, 400 and 800.
     */
    companion object {
        // @JvmField makes this a plain static field for Java, read without going through a
        // Companion getter.
        @JvmField
        val defaultInstance = StoryUtils()

        // A separate instance from defaultInstance, returned by getInstanceB; since StoryUtils
        // holds no state, it builds the same factories.
        @JvmField
        val instanceB = StoryUtils()

        // AlbumStories' names: the builder is the instance that builds

        @JvmStatic
        fun getInstanceB(): StoryUtils = instanceB

        // Builds on the builder passed in rather than on defaultInstance, with paperViewDelay as
        // delayBetweenViews. For example, startDelay 500 and paperViewDelay 200 start views 0, 1
        // and 2 at 500, 700 and 900.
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

        // Forms of FashionStories, FilmStories, LoupeStories and MagStories

        /** FashionStories' names: view i starts [baseDelay] + [delayStep] × i into the story. */
        fun buildLayeredAnimation(
            presetFactory: InitialReveal,
            translateFactoryList: List<InOutReveal>,
            extraAnimationFactoryConfig: List<ExtraAnimationConfig>? = null,
            rootLayerProvider: SceneExtras = NullAnimationFunction,
            baseDelay: Long = 0L,
            delayStep: Long = 0L
        ): BaseAnimationFactory = defaultInstance.createAnimation(
            presetFactory, translateFactoryList, baseDelay, delayStep,
            extraConfigs = extraAnimationFactoryConfig, createExtraAnimationFun = rootLayerProvider
        )

        /** FilmStories' names: view i starts [startDelayMs] + [endDelayMs] × i into the story. */
        fun buildLayeredAnimation(baseEffect: InitialReveal, extraVisuals: List<InOutReveal>, endDelayMs: Long, startDelayMs: Long = 0L): BaseAnimationFactory =
            defaultInstance.createAnimation(baseEffect, extraVisuals, startDelayMs, endDelayMs)

        /** MagStories' names. */
        fun buildLayeredAnimation(
            animation: InitialReveal,
            startAnimation: List<InOutReveal>,
            nextAnimationDelay: Long,
            backgroundScene: Boolean = false,
            easingType: EasingType? = null
        ): BaseAnimationFactory = defaultInstance.createAnimation(animation, startAnimation, 0L, nextAnimationDelay, backgroundScene, easingType)

        // A three-argument call also fits the FilmStories and MagStories forms through their
        // defaults, but Kotlin prefers this one because it needs no defaults. All three give
        // createAnimation a start delay of 0 and this value as the gap, so delayBetweenLayersMs
        // 300 starts views at 0, 300 and 600.
        fun buildLayeredAnimation(animation: InitialReveal, startAnimation: List<InOutReveal>, delayBetweenLayersMs: Long): BaseAnimationFactory =
            defaultInstance.createAnimation(animation, startAnimation, delayBetweenViews = delayBetweenLayersMs)

        /** LoupeStories' names: [layersInitializer] is handed the layered views before they animate. */
        fun buildLayeredAnimation(
            antiguaFirstMask: InitialReveal,
            antiguaSecondLayers: List<InOutReveal>,
            returnDelta: Long,
            isLongMask: Boolean,
            interpolator: EasingType?,
            layersInitializer: (List<LayeredAnimatedImageView>) -> Unit
        ): BaseAnimationFactory = PreparedLayers(
            defaultInstance.createAnimation(antiguaFirstMask, antiguaSecondLayers, 0L, returnDelta, isLongMask, interpolator),
            layersInitializer
        )

        /** [factory], its layered views first handed to [prepare]. */
        private class PreparedLayers(
            val factory: BaseAnimationFactory,
            val prepare: (List<LayeredAnimatedImageView>) -> Unit
        ) : BaseAnimationFactory() {
            // Delegates, so the scene gets the wrapped factory's extra animation unchanged.
            override val extraAnimation get() = factory.extraAnimation

            // Only the default config is taken from the wrapped factory here; prepare does not run
            // at this step.
            override fun createDefaultConfig(animFactoryParams: AnimFactoryParams): FullAnimationConfig? =
                factory.createDefaultConfig(animFactoryParams)

            // Only this step is overridden, because here the params carry the tagsResolver and its
            // layered views.
            override fun createPerViewAnimation(config: FullAnimationConfig, animFactoryParams: AnimFactoryFullParams): AnimationController {
                // prepare runs on every call, before the wrapped factory builds that view's
                // animation, so it runs again each time this step does.
                prepare(animFactoryParams.tagsResolver.layeredImageViews)
                // The config and params reach the wrapped factory exactly as they were received.
                return factory.createPerViewAnimation(config, animFactoryParams)
            }
        }

        // Forms of MagazineStories, MediumStories, MoodboardStories, PaletteStories and SeptemberStories

        /**
         * MediumStories' and PaletteStories' names: view i starts [delay] × i into the story, which
         * MediumStories names [transitionDuration]; [imageAnimation] builds the extra animation of
         * [extraAnimations]. Past the first two, the parameters of this form and the next stand
         * in an order of their own only to keep the forms apart, as every caller names them.
         */
        fun buildLayeredAnimation(
            animation: InitialReveal,
            effects: List<InOutReveal>,
            extraAnimations: List<ExtraAnimationConfig>? = null,
            transitionDuration: Long = 0L,
            delay: Long = transitionDuration,
            imageAnimation: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = defaultInstance.createAnimation(
            animation, effects, delayBetweenViews = delay, extraConfigs = extraAnimations, createExtraAnimationFun = imageAnimation
        )

        /** MoodboardStories' names: view i starts [startTime] + [duration] × i into the story. */
        fun buildLayeredAnimation(
            duration: Long = 0L,
            reveal: InitialReveal,
            outers: List<InOutReveal>,
            startTime: Long = 0L
        ): BaseAnimationFactory = defaultInstance.createAnimation(reveal, outers, startTime, duration)

        /**
         * SeptemberStories' names: view i starts [startDelay] + [duration] × i into the story;
         * [animationPattern] builds the extra animation of [additionalAnimationConfig].
         */
        fun sceneAnimation(
            initialReveal: InitialReveal,
            layers: List<InOutReveal>,
            startDelay: Long = 0L,
            duration: Long = 0L,
            additionalAnimationConfig: List<ExtraAnimationConfig>? = null,
            animationPattern: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = defaultInstance.createAnimation(
            initialReveal, layers, startDelay, duration, extraConfigs = additionalAnimationConfig, createExtraAnimationFun = animationPattern
        )
    }

    // MagazineStories' names, on the instance

    /** MagazineStories' names, on the builder that builds. */
    fun buildLayeredAnimation(
        initialReveal: InitialReveal,
        exitAnimations: List<InOutReveal>,
        startDelay: Long = 0L,
        extraAnimations: List<ExtraAnimationConfig>? = null,
        animationFactory: SceneExtras = NullAnimationFunction
    ): BaseAnimationFactory = createAnimation(
        initialReveal, exitAnimations, startDelay, extraConfigs = extraAnimations, createExtraAnimationFun = animationFactory
    )
}
