package app.callbacks

import kotlin.jvm.internal.Lambda

/**
 * The export item in ClickActionHandler uses this as its callback: the export button's job.
 */
class RefreshLambda(val editor: EditorActivity) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        editor.exportVideo()
    }
}
