package extras

import app.animation4.ComplexReveal
import app.reveal.RevealAnimation

/** MagStories' forms of a template's entries and of its reflections. */
object ExtraAnimationFactory {
    /** The entry of the view tagged [tag]: its reveal or its looped animation. */
    fun <T> named(tag: String, animation: T): Pair<String, T> = tag to animation

    /** Each reveal lays a photo over the last one as it stands, unclipped. */
    fun toExtraAnimation(reveals: List<RevealAnimation>): List<ComplexReveal> = reveals.map { ComplexReveal(it) }
}
