/*
 * Gives code without a context the App instance, read again on every access.
 */
package app.callbacks

import android.content.Context
import com.obnotra.storymaker.App

/**
 * The application context, for code that has no other context at hand.
 */
object BaseApp {
    val context: Context
        get() = App.getInstance()
}
