package app.callbacks

class ExportWarningPreferenceAction(private val editor: BaseExportPreviewActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Stores the user's choice to hide the export warning.
        v0.a_2.a(editor).edit().putBoolean("DONT_SHOW_AGAIN_EXPORT_WARNING", it).apply()
    }
}
