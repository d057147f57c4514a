/*
 * Gives the export service's callbacks the App instance as context and its repository as the job
 * store, both read again on every access.
 */
package app.callbacks

import android.content.Context
import com.obnotra.storymaker.App

/**
 * The application context and the export-job store, for the export service's callbacks.
 */
object Dispatcher {
    @JvmStatic
    fun getAppContext(): Context = App.getInstance()

    val storageInterface: StoryStore
        get() = App.getInstance().repository
}
