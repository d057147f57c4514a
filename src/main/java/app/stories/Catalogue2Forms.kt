/*
 * Gives the FashionStories, FrameStories and LoupeStories call shapes to existing builders,
 * forwarding reordered arguments to effectEntry, extraConfigs, defaultSettings or
 * withExtraAnimations. withAlpha instead returns a copy of the reveal it is given. The
 * LayeredAnimatedImageView members read or write that view's layers list in place.
 */
package app.stories

import app.animation4.AnimFactoryFullParams
import app.mask.CanvasLayer
import app.reveal.AnimationBuilder
import app.reveal.AnimationController
import app.reveal.ElementMode
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.reveal.effectEntry
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

/*
 * Names that FashionStories, FrameStories and LoupeStories reach without an import. Where a name
 * stands for a member that another catalogue file already calls with the same types under other
 * parameter names, it is an extension here, which the member would otherwise clash with.
 */

/** FashionStories' entries: the view tagged by the receiver revealed by [kind] after [delay]. */
fun String.transitionTo(delay: Long, kind: TransitionKind): Pair<String, RevealAnimation> = effectEntry(kind, this, delay)

/** FashionStories' alpha: the view's alpha is left as it stands when [alpha] is negative. */
fun AnimationBuilder.withAlpha(reveal: RevealAnimation, alpha: Float): RevealAnimation =
    if (alpha < 0f) reveal.copy(ignoreAlpha = true) else reveal.copy(fromAlpha = alpha)

/** FrameStories' entries of its text views. */
fun TextEffectFactory.create(kind: TransitionKind, delay: Long, textKey: String): Pair<String, RevealAnimation> = effectEntry(kind, textKey, delay)

/** FrameStories' names for the extra reveals of its frames. */
fun ActionHandler.buildActions(reveals: Map<String, RevealAnimation>, features: Set<ElementMode>): List<ExtraAnimationConfig> =
    extraConfigs(reveals, features)

/**
 * Forwards to defaultSettings; the set it returns has the type that buildActions takes as its
 * features.
 */
fun ActionHandler.defaultActionConfig(): Set<ElementMode> = defaultSettings()

/**
 * Both configs and the result are nullable, and they pass through exactly as withExtraAnimations
 * takes and returns them.
 */
fun ActionHandler.createAnimation(params: AnimFactoryFullParams, configs: List<ExtraAnimationConfig>?): AnimationController? =
    withExtraAnimations(params, configs)

/** LoupeStories' names: how many layers the view holds, and the decorations drawn with the photo of one. */
val LayeredAnimatedImageView.layersCount: Int get() = layers.size

/**
 * An index outside layers (negative, or not below layersCount) leaves everything unchanged, and so
 * does a layer with no photo, since getOrNull and the safe calls stop at null.
 */
fun LayeredAnimatedImageView.setLayerDecors(layer: Int, decors: List<CanvasLayer>) {
    layers.getOrNull(layer)?.photo?.drawOverlays = decors
}
