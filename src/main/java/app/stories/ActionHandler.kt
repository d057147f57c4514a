/*
 * Turns a story's extra animation configs into one controller. withExtraAnimations finds each
 * config's view by tag through the params' tags resolver, builds the reveal on that view, and
 * joins the results in a timeline. extraConfigs goes the other way for catalogues, making one
 * config per entry of a tag-to-reveal map. The many other names are pass-throughs to these and to
 * defaultSettings, so each catalogue can call its own.
 */
package app.stories

import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController
import app.reveal.ElementMode
import app.reveal.RevealAnimation
import app.reveal.toAnimation
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ExtOverlayAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraParameter
import ui.util.createTimeline

/**
 * Plays a story's extra animations: each extra reveal on the view its config is bound to.
 */
object ActionHandler {

    /**
     * The extra reveals of [configs] as one timeline starting at the params' delay; null when no
     * config binds a reveal to a view.
     */
    @JvmStatic
    fun withExtraAnimations(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? {
        // Keeps the configs' order. A config is dropped when its parameter holds no reveal, its
        // view tag finds no view, or toAnimation gives null.
        val animations = configs.orEmpty().mapNotNull { config ->
            val reveal = when (val parameter = config.parameter) {
                is ExtReveal -> parameter.reveal
                is ExtOverlayAnimation -> parameter.reveal
                else -> null
            }
            // A when used as a value must cover every case, so Tag is the only kind of binding
            // handled here.
            val view = when (val binding = config.bindingInfo) {
                is BindingInfo.Tag -> params.tagsResolver.findView(binding.viewTag)
            }
            view?.let { reveal?.toAnimation(it, params.revealAnimationParams) }
        }
        // A null config list, an empty one, or configs that all dropped out end here with no
        // timeline.
        if (animations.isEmpty()) return null
        // The timeline is tagged "EXTRA", starts at params.delay and carries no extras.
        return createTimeline("EXTRA", delay = params.delay, animations = animations, extras = emptyList())
    }

    /**
     * The config of the extra animation [tag] on the view tagged [viewTag], with [parameter] as
     * its timing or reveal and [features] as what the view offers.
     */
    @JvmStatic
    fun extraConfig(tag: String, viewTag: String, parameter: ExtraParameter, features: Set<ElementMode> = defaultSettings()): ExtraAnimationConfig =
        ExtraAnimationConfig(tag, BindingInfo.Tag(viewTag), features, parameter)

    // CatalogStories' names

    /** An extra reveal asks nothing of its view. */
    @JvmStatic
    fun defaultSettings(): Set<ElementMode> = emptySet()

    /** One extra reveal per view, under the view's tag. */
    @JvmStatic
    fun extraConfigs(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
        reveals.map { (tag, reveal) -> extraConfig(tag, tag, ExtReveal(reveal), features) }

    /**
     * One of several names for withExtraAnimations; invokeAnimation and buildSceneParams below do
     * the same.
     */
    @JvmStatic
    fun createExtraAnimations(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? =
        withExtraAnimations(params, configs)

    // Forms of TwinStories and StoryCatalog

    @JvmStatic
    fun buildExtraConfigs(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
        extraConfigs(reveals, features)

    /**
     * Returns the empty set of defaultSettings.
     */
    @JvmStatic
    fun defaultHandlers(): Set<ElementMode> = defaultSettings()

    @JvmStatic
    fun invokeAnimation(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? =
        withExtraAnimations(params, configs)

    @JvmStatic
    fun buildExtras(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
        extraConfigs(reveals, features)

    /**
     * Set once when the object is first used, and equal to defaultSettings().
     */
    @JvmField
    val defaultExtras: Set<ElementMode> = defaultSettings()

    @JvmStatic
    fun buildSceneParams(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? =
        withExtraAnimations(params, configs)
}

// Forms of MagazineStories and SeptemberStories

fun ActionHandler.defaultConfig(): Set<ElementMode> = defaultSettings()

/**
 * Like defaultConfig, this gives only the empty set.
 */
fun ActionHandler.defaultTiming(): Set<ElementMode> = defaultSettings()

/**
 * Same as extraConfigs: with {"title" to r} it gives one config tagged "title", bound to the view
 * tagged "title" and holding ExtReveal(r).
 */
fun ActionHandler.buildExtraAnimations(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
    extraConfigs(reveals, features)

fun ActionHandler.toExtraConfigs(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
    extraConfigs(reveals, features)

fun ActionHandler.buildAnimations(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? =
    withExtraAnimations(params, configs)
