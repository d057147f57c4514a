/*
 * Resolves colour resources through AppGlobals' application context, so no view is needed.
 */
package app.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.callbacks.AppGlobals

/** The app's resources read outside a view. */
object StreamUtils {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppGlobals.appContext, id)
}
