/*
 * Stores the given boolean under DONT_SHOW_AGAIN_EXPORT_WARNING in the default shared preferences,
 * written asynchronously through apply().
 */
package app.callbacks

import androidx.preference.PreferenceManager

class ExportWarningPreferenceAction(private val editor: BaseExportPreviewActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(editor).edit().putBoolean("DONT_SHOW_AGAIN_EXPORT_WARNING", it).apply()
    }
}
