/*
 * Resolves string resources by id through the application context held in AppGlobals.
 */
package text

import androidx.annotation.StringRes
import app.callbacks.AppGlobals

/** The app's strings, for code that has no context at hand. */
object Strings {
    fun string(@StringRes id: Int): String = AppGlobals.appContext.getString(id)
}
