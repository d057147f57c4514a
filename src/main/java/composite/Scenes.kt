/*
 * Builds animation factories for composite scenes by handing lists of per-scene factories to
 * SceneGroup.compose, together with optional extra animations that default to none through
 * NullAnimationFunction. OverlaySceneFactory makes a single scene from a cycled alpha reveal, and
 * SceneSequence passes a caller's scene list through as it is.
 */
package composite

import app.animation.AnimationPresets2
import app.animation2.SceneExtras
import app.animation2.SceneGroup
import app.animation4.BaseAnimationFactory
import app.animation4.ComplexReveal
import app.animation4.NullAnimationFunction
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import app.swipe.cycledAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** FrameStories' overlay scenes: photos laid over one another. */
object OverlaySceneFactory {
    /**
     * Each layered view fades in its first photo to [baseAlpha], then lays each later one over it
     * at [overlayAlpha], a second each; [extraAnimationFactory] plays [extraAnimations] beside.
     */
    fun create(
        baseAlpha: Float,
        overlayAlpha: Float,
        extraAnimations: List<ExtraAnimationConfig> = emptyList(),
        extraAnimationFactory: SceneExtras = NullAnimationFunction
    ): BaseAnimationFactory = SceneGroup.compose(
        listOf(
            cycledAnimation(
                AnimationPresets2.reveal(AnimationBuilder.withAlpha(TransitionKind.ALPHA.animation, baseAlpha)),
                listOf(ComplexReveal(AnimationBuilder.withAlpha(TransitionKind.ALPHA.animation, overlayAlpha)))
            )
        ),
        extraConfigs = extraAnimations, extraAnimation = extraAnimationFactory
    )
}

/** FrameStories' scenes, handed to the layered views in turn (SceneGroup.compose). */
object SceneSequence {
    /**
     * Adds nothing of its own: the scenes, the extras and the extras factory go straight to
     * SceneGroup.compose, in the order the caller gives them.
     */
    fun combine(
        scenes: List<BaseAnimationFactory>,
        extraAnimations: List<ExtraAnimationConfig> = emptyList(),
        extraAnimationFactory: SceneExtras = NullAnimationFunction
    ): BaseAnimationFactory = SceneGroup.compose(scenes, extraConfigs = extraAnimations, extraAnimation = extraAnimationFactory)
}
