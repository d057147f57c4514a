/*
 * Wraps the three AnimationBuilder calls that a scheduled transition makes, one per step, as
 * static methods for Java callers.
 */
package app.reveal

/** The steps of StateNames.scheduleTransition: a reveal timed, made the story's own and sped up. */
object RevealAnimations {
    /** The reveal starting at [time] on its element's timeline. */
    @JvmStatic
    fun atTime(reveal: RevealAnimation, time: Long): RevealAnimation = AnimationBuilder.delayed(reveal, time)

    /** A copy of its own, whose timing can change without touching the shared original. */
    @JvmStatic
    fun resolve(reveal: RevealAnimation): RevealAnimation = AnimationBuilder.regenerate(reveal)

    /** Played [ratio] times as fast where given, and [speed] times as fast. */
    @JvmStatic
    fun withRatio(reveal: RevealAnimation, ratio: Float?, speed: Int): RevealAnimation {
        // Ratio 0.5 at speed 2 gives factor 1, so the reveal comes back untouched; a null ratio at
        // speed 3 gives 3.
        val factor = (ratio ?: 1f) * speed
        return if (factor != 1f) AnimationBuilder.withSpeed(reveal, factor) else reveal
    }
}
