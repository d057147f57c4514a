/*
 * Callback that does nothing when invoked and returns Unit.
 */
package app.callbacks2

object EmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
