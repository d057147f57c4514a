/*
 * Turns a map of tag-to-reveal timings into extra animation configs, then turns those configs back
 * into one grouped root animation. buildRevealConfigs must run first: it binds each tag to its
 * resource in the shared TagRegistry instance and wraps the prepared reveal in an ExtReveal
 * parameter. buildRootLayer then reads that parameter back, finds each tag's view and builds one
 * layer per config. The ExtraRevealConfigs object forwards to these top-level functions.
 */
package app.stories

import app.animation4.AnimFactoryFullParams
import app.animation4.TagRegistry
import app.extras.ExtraAnimationFactory
import app.reveal.AnimationBuilder
import app.reveal.AnimationController as AnimationResult
import app.reveal.RevealAnimation as TimeRange
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import ui.util.animationGroup

/**
 * Throws IllegalStateException at the first tag missing from tagResources, and any tags bound
 * before it stay bound in the registry.
 */
fun buildRevealConfigs(
    timeRanges: Map<String, TimeRange>,
    tagResources: Map<String, Int>,
): List<ExtraAnimationConfig> =
    timeRanges.map { (tag, revealTime) ->
        val tagRes = checkNotNull(tagResources[tag]) { "need resolved TAG" }
        TagRegistry.instance.bind(tag, tagRes)
        ExtraAnimationFactory(
            tag = tag,
            name = tag,
            parameter = ExtReveal(AnimationBuilder.prepareReveal(revealTime), true),
        )
    }

fun buildRootLayer(
    params: AnimFactoryFullParams,
    animationConfigs: List<ExtraAnimationConfig>?,
): AnimationResult {

    // Configs whose parameter is not an ExtReveal, or whose reveal is null, are dropped; a null
    // list gives an empty group.
    val layers = animationConfigs?.mapNotNull { config ->
        (config.parameter as? ExtReveal)
            ?.reveal
            ?.let {
                AnimationBuilder.buildAnimation(
                    reveal = it,
                    root = params.tagsResolver.findView(config.tag),
                    animationParams = params.revealAnimationParams,
                )
            }
    }.orEmpty()

    return animationGroup("Extra-root", layers = layers, extras = emptyList())
}

/**
 * Every tag maps to the same string resource, and any tag absent here makes buildRevealConfigs
 * throw.
 */
val tagResources = mapOf<String, Int>(
    "ACCENT_BG1" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG2" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG3" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG4" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG5" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG6" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG7" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG8" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG9" to R.string.anim_extra_frame_reveal,
    "ACCENT_BG10" to R.string.anim_extra_frame_reveal,
    "FRAME1" to R.string.anim_extra_frame_reveal,
    "FRAME2" to R.string.anim_extra_frame_reveal,
    "FILM_CLIP" to R.string.anim_extra_frame_reveal,
    "NOT_OVERLAY1" to R.string.anim_extra_frame_reveal,
    "limg1" to R.string.anim_extra_frame_reveal,
    "limg2" to R.string.anim_extra_frame_reveal,
)

/** FashionStories' names for the functions of this file. */
object ExtraRevealConfigs {
    /** The extra reveals of the [reveals] entries, each tag resolved by [replacements]. */
    fun resolveExtraConfigs(reveals: List<Pair<String, TimeRange>>, replacements: Map<String, Int>): List<ExtraAnimationConfig> =
        buildRevealConfigs(reveals.toMap(), replacements)

    fun getTagResources(): Map<String, Int> = tagResources

    // The fully qualified call is needed because a bare buildRootLayer would resolve to this
    // member and recurse forever.
    fun buildRootLayer(params: AnimFactoryFullParams, animationConfigs: List<ExtraAnimationConfig>?): AnimationResult =
        app.stories.buildRootLayer(params, animationConfigs)
}
