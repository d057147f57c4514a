/*
 * Routes all logging to android.util.Log. Plain messages go to debug level, except info, which
 * logs at info level; errors go to error level with the throwable's stack trace.
 */
package app.logging

import android.util.Log

/**
 * The app's one logger: every message and error goes to android.util.Log under one tag. The callers reach it
 * under several names, each of which leads here.
 */
object Log2 {
    private const val TAG = "StoryMaker"

    @JvmStatic fun log(message: String) { Log.d(TAG, message) }
    /**
     * This Throwable overload logs at error level, unlike the String overload of the same name,
     * which logs at debug level.
     */
    @JvmStatic fun log(error: Throwable) = error(error)
    @JvmStatic fun d(message: String) = log(message)
    @JvmStatic fun debug(message: String) = log(message)
    @JvmStatic fun a(message: String) = log(message)
    @JvmStatic fun info(message: String) { Log.i(TAG, message) }

    /**
     * A throwable with no message logs an empty message, with its stack trace still attached.
     */
    @JvmStatic fun error(error: Throwable) { Log.e(TAG, error.message.orEmpty(), error) }
    @JvmStatic fun error(error: Throwable, message: String) { Log.e(TAG, message, error) }
    @JvmStatic fun e(error: Throwable) = error(error)
    @JvmStatic fun logError(error: Throwable) = error(error)
    @JvmStatic fun logError(error: Throwable, message: String) = error(error, message)
    @JvmStatic fun logException(error: Throwable) = error(error)
    @JvmStatic fun loge(error: Throwable, message: String) = error(error, message)
    @JvmStatic fun errorWithMessage(error: Throwable, message: String) = error(error, message)
    @JvmStatic fun report(error: Throwable) = error(error)
}
