/*
 * Passes its vararg elements to AnimationPresets.listOf, spreading them with *.
 */
package lists

import app.animation.AnimationPresets

/** MagStories' name for the catalogue's list builder. */
object ListFactory {
    fun <T> listOf(vararg elements: T): List<T> = AnimationPresets.listOf(*elements)
}
