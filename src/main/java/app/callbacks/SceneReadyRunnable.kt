/*
 * Calls initOverlays on the editor's host when run. curHost is read at run time, so the call acts
 * on whichever host is current then.
 */
package app.callbacks

/**
 * Runs once the editor's scene has laid out: its stickers, image slots and texts become selectable.
 * They stay at rest, as the user edits them: the preview, the timeline and the export play the
 * scene's animation, whose reveals would hide them here.
 */
class SceneReadyRunnable(private val editor: EditorActivity) : Runnable {
    override fun run() {
        val host = editor.curHost
        host.initOverlays()
    }
}
