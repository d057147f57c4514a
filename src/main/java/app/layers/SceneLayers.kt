package app.layers

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import app.stories2.StoryUtils

/** TwinStories' names for the animation of a layered image view (StoryUtils.createAnimation). */
object SceneLayers {
    /** The view shows by [baseGenerator], its next images come by [animationGenerators], the views [duration] apart. */
    fun buildLayeredAnimation(baseGenerator: InitialReveal, animationGenerators: List<InOutReveal>, duration: Long = 0L): BaseAnimationFactory =
        StoryUtils.defaultInstance.createAnimation(baseGenerator, animationGenerators, delayBetweenViews = duration)

    /** The view shows at once and holds each image for three seconds, the views 200 ms apart. */
    fun createExtraAnimation(): BaseAnimationFactory = buildLayeredAnimation(
        AnimationPresets2.reveal(TransitionKind.SHOW.animation, clipped = AnimationBuilder.withDuration(TransitionKind.NONE.animation, 3000L)),
        AnimationPresets.singletonList2(AnimationPresets.createHold(3000L)),
        200L
    )
}
