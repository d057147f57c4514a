/*
 * Wraps a lambda as a function object, passing each picked InitialReveal through unchanged.
 */
package app.timeline.delegate

import app.animation4.InitialReveal

internal class CallbackForwarder(private val callback: (InitialReveal) -> Unit): (InitialReveal) -> Unit {
    override fun invoke(newReveal: InitialReveal) {
        callback(newReveal)
    }

}
