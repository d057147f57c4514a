package app.callbacks2

import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import io.reactivex.CompletableEmitter
import com.obnotra.storymaker.ui.MultiSceneView

/**
 * Runs one export frame: draws, fires completion once time reaches the export duration, then
 * signals the frame.
 */
class DrawSceneTask(private val view: MultiSceneView, private val canvas: Canvas, private val time: Float, private val callback: CompletableEmitter) : () -> Unit {
    override fun invoke() {
        // on black, and through the parent, which scales the scenes to the export size (as FrameCaptureAction)
        canvas.drawColor(Color.BLACK)
        (view.parent as? ViewGroup ?: view).draw(canvas)
        // Completion fires before the signal, so the final frame is still reported afterwards.
        if (time >= view.exportDuration) {
            view.completeListener.invoke()
        }
        callback.onComplete()
    }

}
