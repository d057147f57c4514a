/*
 * Builds a scene factory from a list of layered-image factories. Every entry point ends in
 * compose, which puts the factories, stagger delay, extra-animation configs and extra-animation
 * builder into one CompositeAnimationFactory. The named variants differ only in what they accept
 * and what they default to: zero stagger, an empty config list and NullAnimationFunction. Nullable
 * config lists become empty with orEmpty before compose sees them. createScene takes a builder
 * that needs a non-null list, wraps it so it always gets configs.orEmpty(), and uses
 * NullAnimationFunction when no builder is given.
 */
package app.animation2

import app.animation4.AnimFactoryFullParams
import app.animation4.BaseAnimationFactory
import app.animation4.CompositeAnimationFactory
import app.animation4.NullAnimationFunction
import app.reveal.AnimationController
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** The extra animation of a scene, built from the story's extra-animation configs. */
typealias SceneExtras = (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController?

/**
 * A scene made of several layered-image factories: the story's layered views are handed to them
 * in turn, each view starting a stagger later than the one before, and the scene's extra
 * animation runs beside them. [compose] builds it; the catalogue reaches it under the names below.
 */
class SceneGroup {

    // AlbumStories' name

    fun create(animations: List<BaseAnimationFactory>, layoutStartDelay: Long = 0L): BaseAnimationFactory =
        compose(animations, layoutStartDelay)

    // The companion holds the static entry points. @JvmStatic lets Java call them as
    // SceneGroup.compose(...) and so on, without going through Companion.
    companion object {
        // @JvmField makes the shared instance a plain static field for Java. getInstance returns
        // this same object, so both routes give one SceneGroup.
        @JvmField
        val instance = SceneGroup()

        /**
         * The scene: view i is animated by [factories] (i modulo their count), starting
         * [staggerDelay] × i later; [extraAnimation] builds the scene's extra animation from
         * [extraConfigs] or the user's edit of them.
         */
        @JvmStatic
        fun compose(
            factories: List<BaseAnimationFactory>,
            staggerDelay: Long = 0L,
            extraConfigs: List<ExtraAnimationConfig> = emptyList(),
            extraAnimation: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = CompositeAnimationFactory(extraAnimation, extraConfigs, factories, staggerDelay)

        // AlbumStories' name

        @JvmStatic
        fun getInstance(): SceneGroup = instance

        // AvatarStories' name

        @JvmStatic
        fun concurrent(
            layers: List<BaseAnimationFactory>,
            extraAnimations: List<ExtraAnimationConfig> = emptyList(),
            animFactory: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = compose(layers, 0L, extraAnimations, animFactory)

        // CatalogStories' name

        @JvmStatic
        fun sequence(
            animations: List<BaseAnimationFactory>,
            translatesAdditional: List<ExtraAnimationConfig>? = null,
            animFactoryFullParams: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = compose(animations, 0L, translatesAdditional.orEmpty(), animFactoryFullParams)

        // BeforeAfterStories' name

        @JvmStatic
        fun createScene(
            transforms: List<BaseAnimationFactory>,
            staggerDelay: Long = 0L,
            extraAnimations: List<ExtraAnimationConfig> = emptyList(),
            extrasFactory: ((AnimFactoryFullParams, List<ExtraAnimationConfig>) -> AnimationController)? = null
        ): BaseAnimationFactory = compose(
            transforms, staggerDelay, extraAnimations,
            extrasFactory?.let { factory -> { params, configs -> factory(params, configs.orEmpty()) } } ?: NullAnimationFunction
        )

        // Forms of MagazineStories and SeptemberStories

        /** FilmStories' and SeptemberStories' name: [animationPattern] builds the scene's extra animation of [additionalAnimationConfig]. */
        fun combine(
            scenes: List<BaseAnimationFactory>,
            additionalAnimationConfig: List<ExtraAnimationConfig>? = null,
            animationPattern: SceneExtras = NullAnimationFunction
        ): BaseAnimationFactory = compose(scenes, 0L, additionalAnimationConfig.orEmpty(), animationPattern)

        // Forms of ValentineStories and StoryCatalog

        @JvmStatic
        fun of(animations: List<BaseAnimationFactory>): BaseAnimationFactory = compose(animations)

        // offset is passed as compose's staggerDelay, so group(list, 200) is the same as
        // compose(list, 200), with no extra configs and no extra animation. Leaving offset out
        // gives a stagger of 0.
        @JvmStatic
        fun group(animations: List<BaseAnimationFactory>, offset: Long = 0L): BaseAnimationFactory = compose(animations, offset)
    }

    // MagazineStories' names, on the instance

    /** MagazineStories' name, on the shared instance: view i starts [startDelay] × i later. */
    fun createGroup(items: List<BaseAnimationFactory>, startDelay: Long = 0L): BaseAnimationFactory =
        SceneGroup.compose(items, startDelay)
}
