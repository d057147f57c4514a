/*
 * Waits for the first global layout in which the view has a width, or for any layout when no width
 * is required. It then unregisters from observedView's tree observer and runs the action once.
 */
package ui.util

import android.view.View
import android.view.ViewTreeObserver

class OneShotLayoutListener(val view: View, val requireWidth: Boolean,
                            val observedView: View, val action: (View) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val hasWidth = view.width != 0
        if (hasWidth || !requireWidth) {
            val viewTreeObserver = observedView.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            action(view)
        }
    }

}
