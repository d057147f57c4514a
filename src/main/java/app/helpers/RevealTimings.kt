package app.helpers

import app.anim.LoopType
import app.animation2.AnimationHelper
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.RevealMode
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.LoopedAnim

/** How long the intro of a layered view runs: the end of its latest reveal. */
val InitialReveal.duration: Long get() = AnimationHelper.totalDuration(this)

/** The reveal of the incoming image's overlay, which is not clipped. */
val InOutReveal.inStart: RevealAnimation? get() = inAnim?.noCrop

/** The reveal of the incoming photo, clipped to its layer. */
val InOutReveal.inEnd: RevealAnimation? get() = inAnim?.crop

/** The reveal of the outgoing image's overlay. */
val InOutReveal.outStart: RevealAnimation? get() = outAnim?.noCrop

/** The reveal of the outgoing photo. */
val InOutReveal.outEnd: RevealAnimation? get() = outAnim?.crop

/** How long the transition runs: the end of its latest reveal. */
val InOutReveal.duration: Long
    get() = listOfNotNull(inStart, inEnd, outStart, outEnd).maxOfOrNull { it.animationDelay + it.animationDuration } ?: 0L

/**
 * The transition into image [index]; a view with more images than transitions starts over at the
 * first, and one with none changes images without a transition.
 */
fun List<InOutReveal>.itemAt(index: Int): InOutReveal = if (isEmpty()) InOutReveal() else this[index % size]

/**
 * The reveal repeated every [period] once the element's own reveal is over, starting after the
 * reveal's delay.
 */
fun RevealAnimation.looped(period: Long = animationDuration): LoopedAnim =
    LoopedAnim(copy(animationDuration = period, loopType = loopType ?: LoopType.PERIOD), RevealMode.AFTER_REVEAL, animationDelay)
