package screens

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.BaseAnimationFactory
import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation
import app.stories2.StoryUtils

/** MagStories' swipe of a layered view. */
object ScreenAnimations {
    /** The view shows by [loop] while its photo grows to [pointScale]; each next photo slides in from the side. */
    fun create(loop: RevealAnimation, pointScale: Float): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(
        AnimationPresets2.reveal(loop, clipped = AnimationBuilder.toScale(loop, pointScale)),
        AnimationPresets.singletonList2(AnimationPresets.createSlideLeft())
    )
}
