/*
 * Singleton action that does nothing, for places that need a Function0<Unit> but have no work.
 */
package app.callbacks2

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
