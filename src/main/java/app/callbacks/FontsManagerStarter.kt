/*
 * Starts FontSettingsActivity from the activity it was built with, so the fonts screen opens over
 * that caller and back returns to it.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import com.obnotra.storymaker.FontSettingsActivity

/**
 * Opens the custom fonts screen, from the editor's text properties and from the settings.
 */
class FontsManagerStarter(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, FontSettingsActivity::class.java))
    }
}
