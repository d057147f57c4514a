/*
 * Moves and scales a view for one animation frame by blending each start and end value by the
 * frame fraction, then runs an optional finish callback. Only properties whose start and end
 * differ are written.
 */
package app.reveal

import android.view.View

public class AnimateFrameAction(val fromX: Float, val toX: Float, val view: View, val fromY: Float, val toY: Float, val fromScale: Float, val toScale: Float) : (Any?, Any?) -> Unit {
    override fun invoke(v: Any?, u: Any?) {
        val frame = (v as Number).toFloat()
        val finish: (() -> Unit)? = u as (() -> Unit)?

        if (frame.isNaN() || frame.isInfinite()) {
            // A NaN or infinite frame leaves the view untouched, but the callback still runs.
            finish?.invoke()
            return
        }

        if (fromX != toX)
            // A frame of 1 gives the from value and 0 gives the to value; for example, fromX 100,
            // toX 0 and frame 0.25 give 25.
            view.translationX = fromX*frame + toX*(1f - frame)

        if (fromY != toY)
            view.translationY = fromY*frame + toY*(1f - frame)

        if (fromScale != toScale)
            (fromScale*frame + toScale*(1f - frame)).also {
                view.scaleX = it
                view.scaleY = it
            }

        finish?.invoke()

    }
}
