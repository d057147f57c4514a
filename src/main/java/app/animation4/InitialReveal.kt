/*
 * Describes how a layered view first appears: the frame's reveal, the first item's reveal with and
 * without clipping, an easing and a delay. The companion converts a list of reveals with
 * asCycledAnims and passes it, with one such description, to cycledAnimation to get a
 * BaseAnimationFactory.
 */
package app.animation4

import app.reveal.EasingType
import app.reveal.RevealAnimation as TimeRange
import kotlinx.serialization.SerialName
import java.io.Serializable
import app.swipe.asCycledAnims
import app.swipe.cycledAnimation

/**
 * Only frameReveal has no default, so every caller must pass it, although null is allowed.
 */
@kotlinx.serialization.Serializable
@SerialName("com.obnotra.storymaker.data.InitialReveal")
data class InitialReveal(
    val frameReveal: TimeRange?,
    val firstItemInReveal: TimeRange? = null,
    val firstItemInRevealCliped: TimeRange? = null,
    val interpolation: EasingType? = null,
    val revealDelay: Int = 0
) : Serializable
{
    companion object {
        /** LoupeStories' form: a layered view shown by [reveal], its later photos laid over it by [animations]. */
        fun createInitializer(reveal: InitialReveal, animations: List<TimeRange>): BaseAnimationFactory =
            cycledAnimation(reveal, animations.asCycledAnims())
    }
}
