package screen

import app.animation4.BaseAnimationFactory
import app.animation4.InitialReveal
import app.stories2.StoryUtils

/** MediumStories' layered animation with no transitions. */
object ScreenAnimations {
    /** Each layered view shows its first image by [initialReveal]; later images follow without a transition. */
    fun build(initialReveal: InitialReveal): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(initialReveal, emptyList())
}
