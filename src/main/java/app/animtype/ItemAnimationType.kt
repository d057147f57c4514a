/*
 * Integer codes for a payload's type: 1 for an entry, 2 for an exit.
 */
package app.animtype

/** The type of an ItemAnimationPayload: the pin of an element's entry or of its exit. */
object ItemAnimationType {
    const val REVEAL = 1
    const val HIDE = 2
}
