/*
 * Callback that does nothing, for any slot needing a () -> Unit.
 */
package app.callbacks

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
