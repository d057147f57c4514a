/*
 * Builds a layered animation whose first photo enters by the initial reveal, with each later photo
 * brought in by one reveal from the list.
 */
package f1

import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.InteractiveReveal
import app.reveal.RevealAnimation
import app.stories2.StoryUtils

/** BeforeAfterStories' layered animation whose later photos come in by the reveals [transforms]. */
object SceneFactory {
    /**
     * Each reveal becomes the secondary part of a show-only InOutReveal, and the list order is
     * kept.
     */
    fun createScene(initial: InitialReveal, transforms: List<RevealAnimation>): BaseAnimationFactory =
        StoryUtils.defaultInstance.createAnimation(initial, transforms.map { InOutReveal(show2 = InteractiveReveal(secondary = it)) })
}
