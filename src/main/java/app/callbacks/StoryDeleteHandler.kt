/*
 * A single stateless instance that ignores the index it is given.
 */
package app.callbacks

/**
 * A scene deleted in the scenes strip: the strip removes it itself and hands the scenes left to its
 * change listener, so nothing more is done here.
 */
object StoryDeleteHandler : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
