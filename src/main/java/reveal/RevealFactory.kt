package reveal

import app.animation4.BaseAnimationFactory
import app.animation4.ComplexReveal
import app.animation4.InitialReveal
import app.reveal.RevealAnimation
import app.swipe.asCycledAnims
import app.swipe.cycledAnimation

/** MagStories' form of the overlay animation of a layered view (cycledAnimation). */
object RevealFactory {
    /**
     * The view shows by [waitAnimation], then lays its later photos over the first by
     * [preTransition], else by [animations] clipped to their layers; when [delayed], the first
     * photo is laid over too.
     */
    fun createReveal(
        waitAnimation: InitialReveal,
        delayed: Boolean = false,
        animations: List<RevealAnimation> = emptyList(),
        preTransition: List<ComplexReveal> = animations.asCycledAnims()
    ): BaseAnimationFactory = cycledAnimation(waitAnimation, preTransition, delayed)
}
