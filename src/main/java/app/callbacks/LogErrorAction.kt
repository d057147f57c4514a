/*
 * Error callback that hands every Throwable it receives to Log2.logException.
 */
package app.callbacks

import app.logging.Log2 as ErrorLogger

object LogErrorAction : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ErrorLogger.logException(t)
    }
}
