/*
 * Callback that does nothing when invoked and returns Unit.
 */
package app.callbacks2

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
