package app.reveal

import ui.util.setParentVisibility
import z1.AudioPlayer

/**
 * Runs as a callback that restores the player to full opacity.
 */
class ResetViewAlpha(private val view: AudioPlayer) : () -> Unit {
    override fun invoke() {
        view.alpha = 1f
        // Runs after the alpha reset, so the parent's visibility is updated last.
        view.setParentVisibility()
    }
}
