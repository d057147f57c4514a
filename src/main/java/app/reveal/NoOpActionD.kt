/*
 * Internal singleton no-argument function object that returns at once when called.
 */
package app.reveal

internal object NoOpActionD: ()->Unit {
    override fun invoke() {}
}
