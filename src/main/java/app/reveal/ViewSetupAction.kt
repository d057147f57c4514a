/*
 * Calls setParentVisibility, turns fractional pivots into pixels, restores full alpha when asked,
 * then passes the view to onReady.
 */
package app.reveal

import android.view.View
import ui.util.setParentVisibility

class ViewSetupAction(private val view: View,
                      private val pivotX: Float?,
                      private val pivotY: Float?,
                      private val resetAlpha: Boolean,
                      private val onReady: ((View) -> Unit)?): () -> Unit {

    override fun invoke() {
        view.setParentVisibility()
        // Pivots are fractions of the view's size, so pivotX 0.5 on a view 200 px wide gives 100.
        pivotX?.let { view.pivotX = it * view.width }
        pivotY?.let { view.pivotY = it * view.height }
        if (resetAlpha) view.alpha = 1f
        onReady?.invoke(view)
    }
}
