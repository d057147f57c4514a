package animation

import app.animation2.SceneExtras
import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.NullAnimationFunction
import app.stories2.StoryUtils
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** FrameStories' form of the layered animation (StoryUtils.createAnimation). */
object SceneAnimationFactory {
    /**
     * Each layered view shows its first photo by [imageMotion], then the next ones by
     * [frameMotions] in turn, view i starting [transitionDuration] × i into the story;
     * [extraAnimationFactory] plays [extraAnimations].
     */
    fun create(
        imageMotion: InitialReveal,
        frameMotions: List<InOutReveal>,
        transitionDuration: Long,
        extraAnimations: List<ExtraAnimationConfig>? = null,
        extraAnimationFactory: SceneExtras = NullAnimationFunction
    ): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(
        imageMotion, frameMotions, delayBetweenViews = transitionDuration,
        extraConfigs = extraAnimations, createExtraAnimationFun = extraAnimationFactory
    )
}
