/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.callbacks2

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
