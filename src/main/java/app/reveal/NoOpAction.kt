/*
 * Shared do-nothing action for places that need a () -> Unit callback.
 */
package app.reveal

object NoOpAction: () -> Unit {

    override fun invoke() {
    }
}
