/*
 * Renders one export frame: the MultiSceneView's parent is drawn into the view's export canvas,
 * and the resulting export bitmap goes to the RxJava single emitter.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import com.obnotra.storymaker.ui.MultiSceneView
import io.reactivex.SingleEmitter

class FrameCaptureAction(
    private val multiSceneView: MultiSceneView,
    private val duration: Float,
    private val resultCallback: SingleEmitter<Bitmap>
) : () -> Unit {
    override fun invoke() {
        multiSceneView.invalidate()
        // cleared first: what moved would leave its earlier pixels
        multiSceneView.exportBitmap.eraseColor(Color.BLACK)
        (multiSceneView.parent as? ViewGroup)?.draw(multiSceneView.exportCanvas)
        // Completion fires once duration reaches exportDuration, before the last frame is emitted.
        if (duration >= multiSceneView.exportDuration) {
            multiSceneView.completeListener()
        }
        resultCallback.onSuccess(multiSceneView.exportBitmap)
    }
}
