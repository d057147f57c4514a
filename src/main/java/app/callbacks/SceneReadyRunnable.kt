package app.callbacks

import android.view.View

/**
 * Runs once the editor's scene has laid out: its stickers, image slots and texts become selectable
 * and its animation plays.
 */
class SceneReadyRunnable(private val editor: EditorActivity) : Runnable {
    override fun run() {
        val host = editor.curHost
        host.initOverlays()
        host.createAnimation(null).start()
        // the reveals hide the scene's texts until they start, which the editor never plays: they
        // show, as the user's own texts do
        host.sceneTexts().filterNot { it.textView.deleted }.forEach { it.visibility = View.VISIBLE; it.alpha = 1f }
    }
}
