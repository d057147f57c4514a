package app.callbacks

/**
 * Runs once the editor's scene has laid out: its stickers and image slots become selectable and
 * its animation plays.
 */
class SceneReadyRunnable(private val editor: EditorActivity) : Runnable {
    override fun run() {
        val host = editor.curHost
        host.initOverlays()
        host.createAnimation(null).start()
    }
}
