/*
 * Singleton error handler that forwards every received throwable to Log2.error.
 */
package app.callbacks2

import app.logging.Log2

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log2.error(e)
    }
}
